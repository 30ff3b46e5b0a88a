// Stand-in for the PassGuard secure-keyboard SDK (not served here): the edits the keyboard asks of its field.
package cn.landania.passguard;

interface PassGuardCallBack {

    void addText(String text);

    void backsapce();

    void clear();

    String getEditText();

    int getEndSelection();

    int getStartSelection();

    void hideAction();

    void moveSelectionLeft();

    void moveSelectionRight();

    void replaceText();

    void setCursorSelection(int index);

    void setCursorSelection(int startIdx, int endIdx);

    void showAction();
}
