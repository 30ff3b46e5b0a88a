package com.aldator.talicaiclient.model.bean;

import java.io.Serializable;

public class WritePanelActionBean implements Serializable {
}
