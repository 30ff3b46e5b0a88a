package com.aldator.db.service;

/**
 * Told when a save to the local cache has finished, so the caller can reload from it.
 */
public interface LoadData {
    void loadData();
}
