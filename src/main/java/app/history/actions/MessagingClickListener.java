/*
 * Handles both clicks of the Messaging page. With which 0 it only makes the message field match
 * the check box. Otherwise it reads the number and stops on a blank one, joins the number to the
 * picker's calling code, stores the send through the fragment's saveHistory and opens an SMS
 * composer addressed to it.
 */
package app.history.actions;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.calvadex.sendmessage.R;

/**
 * The Messaging page's two listeners: 0 for the "add a message" check box, 1 for the Send button.
 */
public final class MessagingClickListener implements View.OnClickListener {
    public final int which;
    public final MessagingFragment fragment;

    public MessagingClickListener(int which, MessagingFragment fragment) {
        this.which = which;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (which == 0) {
            fragment.messageInput.setVisibility(fragment.messageCheckBox.isChecked() ? View.VISIBLE : View.GONE);
            return;
        }
        String number = fragment.phoneInput.getText().toString().trim();
        // The number is trimmed first, so one made only of spaces is refused too and nothing is
        // stored or started.
        if (number.isEmpty()) {
            fragment.phoneInput.setError(fragment.getString(R.string.enter_number));
            return;
        }
        fragment.phone = fragment.countryPicker.getSelectedCountryCodeWithPlus() + number;
        // An unchecked box sends an empty message even when the field still holds text.
        fragment.message = fragment.messageCheckBox.isChecked() ? fragment.messageInput.getText().toString() : "";
        fragment.saveHistory();
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + fragment.phone));
        intent.putExtra("sms_body", fragment.message);
        fragment.startActivity(intent);
    }
}
