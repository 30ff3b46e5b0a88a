// Stand-in for the PassGuard secure-keyboard SDK (not served here): hands the keyboard the field it types into.
package cn.landania.passguard;

final class PassGuardEditAdapter {

    private final PassGuardEdit edit;

    PassGuardEditAdapter(PassGuardEdit edit) {
        this.edit = edit;
    }

    PassGuardEdit getEdit() {
        return edit;
    }
}
