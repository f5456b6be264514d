package app.callback;

import com.google.mlkit.vision.text.Text;
import com.jalvebex.app.kwangdongmart.ui.CardScanActivity;

/**
 * Merged result functions. Kind 3 takes the recognised text of a card-scan frame to
 * extractCardInfo; the lines of a multi-line number are taken in reading order (false).
 */
public final class ResultHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final Object target;

    public ResultHandler(int kind, Object target) {
        // The 1 is the arity of the Function1 this lambda implements.
        super(1);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object value) {
        // Only kind 3 acts; any other kind does nothing and still returns Unit.
        switch (kind) {
            case 3:
                ((CardScanActivity) target).extractCardInfo(((Text) value).getText(), false);
                return kotlin.Unit.INSTANCE;
            default:
                return kotlin.Unit.INSTANCE;
        }
    }
}
