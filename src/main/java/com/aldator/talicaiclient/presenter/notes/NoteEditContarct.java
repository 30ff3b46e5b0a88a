/*
 * Links a view that accepts a replacement NoteTargetInfo through setNewTarget with a presenter
 * that receives EditText fields. textNumChange and textPriceChange each pair one field with a
 * NoteTargetInfo, and textOptionalChange takes two fields.
 */
package com.aldator.talicaiclient.presenter.notes;

import android.widget.EditText;

import com.aldator.domain.network.NoteTargetInfo;
import com.aldator.talicaiclient.base.BasePresenter;
import com.aldator.talicaiclient.base.BaseView;

public interface NoteEditContarct {
    interface View extends BaseView {

        void setNewTarget(NoteTargetInfo noteTargetInfo);
    }

    interface Presenter extends BasePresenter<View> {

        void textNumChange(NoteTargetInfo noteTargetInfo, EditText edit);

        void textPriceChange(NoteTargetInfo noteTargetInfo, EditText edit);

        void textOptionalChange(EditText num1, EditText num2);
    }
}
