package com.welnelor.Utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Formats a phone field as the user types: the digits are grouped 3-3-rest with dashes, for
 * example "5551234567" becomes "555-123-4567".
 */
public class GenericTextWatcher implements TextWatcher {

    private EditText editText;
    private boolean isFormatting;

    public GenericTextWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (isFormatting) {
            return;
        }
        // Whatever is typed or pasted, only digits survive. A dash the user types is dropped and
        // put back by position.
        String digits = s.toString().replaceAll("[^0-9]", "");
        StringBuilder formatted = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            // Dashes go before the fourth and seventh digit and nowhere else, so extra digits run
            // on in the last group, for example "55512345678" gives "555-123-45678".
            if (i == 3 || i == 6) {
                formatted.append('-');
            }
            formatted.append(digits.charAt(i));
        }
        // Text that is already formatted is left alone, so the cursor isn't moved on every
        // keystroke.
        if (!formatted.toString().equals(s.toString())) {
            // The flag keeps the replace below from formatting again.
            isFormatting = true;
            s.replace(0, s.length(), formatted.toString());
            isFormatting = false;
            // The cursor always goes to the end, even after an edit in the middle.
            editText.setSelection(s.length());
        }
    }
}
