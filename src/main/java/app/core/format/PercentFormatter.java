package app.core.format;

/**
 * The gold-coin increase percent shown on the gold info screen, held as a whole-number share.
 */
public class PercentFormatter {

    private final int percent;

    public PercentFormatter(int percent) {
        this.percent = percent;
    }
}
