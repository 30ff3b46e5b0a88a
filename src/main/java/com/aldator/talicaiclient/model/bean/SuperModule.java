/*
 * Adds nothing to Entity; SavingPlanBean extends it to share that base.
 */
package com.aldator.talicaiclient.model.bean;

public class SuperModule extends Entity {
}
