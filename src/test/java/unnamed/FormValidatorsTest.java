/*
 * Checks two form validators against a real EditText. Each validator is built on the field, the
 * text is changed, and validAfter reruns validate and reads the valid flag.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.EditText;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules the sign-up and log-in forms check before they let a user go on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FormValidatorsTest {

    /**
     * validate runs before every read, so the flag reflects the field's current text rather than
     * an earlier check.
     */
    private static boolean validAfter(ViewValidator validator) {
        validator.validate();
        return validator.valid;
    }

    @Test
    public void emailMustMatchTheAddressPattern() {
        EditText field = new EditText(RuntimeEnvironment.getApplication());
        EmailValidator validator = new EmailValidator(field);
        field.setText("listener@example.com");
        assertTrue(validAfter(validator));
        // An address with nothing after the @ must be rejected.
        field.setText("listener@");
        assertFalse(validAfter(validator));
    }

    @Test
    public void requiredFieldMustHoldText() {
        EditText field = new EditText(RuntimeEnvironment.getApplication());
        NotEmptyValidator validator = new NotEmptyValidator(field);
        field.setText("Ann");
        assertTrue(validAfter(validator));
        // Empty text fails the required-field rule.
        field.setText("");
        assertFalse(validAfter(validator));
    }
}
