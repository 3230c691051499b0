// Stand-in for com.hanks:passcodeview's PasscodeView (no registry here serves it): a small keypad that takes a
// 4-digit passcode. Without a local passcode it sets one (typed twice, both must match); with one
// (setLocalPasscode) it checks the typed code against it. The listener hears success or failure.
package com.hanks.passcodeview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PasscodeView extends LinearLayout {
    public interface PasscodeViewListener {
        void onFail();

        void onSuccess(String number);
    }

    /**
     * The passcode length is fixed at 4 in this stub, unlike the library, where setPasscodeLength
     * sets it.
     */
    private static final int LENGTH = 4;
    private final TextView tip;
    private final TextView dots;
    private final StringBuilder typed = new StringBuilder();
    private PasscodeViewListener listener;
    private String localPasscode;
    private String firstInput;

    public PasscodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        tip = new TextView(context);
        dots = new TextView(context);
        addView(tip);
        addView(dots);
        GridLayout keypad = new GridLayout(context);
        keypad.setColumnCount(3);
        for (String key : new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "⌫"}) {
            Button button = new Button(context);
            button.setText(key);
            button.setOnClickListener(v -> press(key));
            keypad.addView(button);
        }
        addView(keypad);
        show();
    }

    public void setListener(PasscodeViewListener listener) {
        this.listener = listener;
    }

    public void setLocalPasscode(String passcode) {
        for (char digit : passcode.toCharArray()) {
            if (digit < '0' || digit > '9') throw new RuntimeException("must be number digit");
        }
        localPasscode = passcode;
        show();
    }

    private void press(String key) {
        if (key.equals("⌫")) {
            if (typed.length() > 0) typed.setLength(typed.length() - 1);
        } else if (!key.isEmpty() && typed.length() < LENGTH) {
            typed.append(key);
        }
        if (typed.length() == LENGTH) finishInput(typed.toString());
        show();
    }

    private void finishInput(String code) {
        typed.setLength(0);
        String expected = localPasscode != null ? localPasscode : firstInput;
        if (expected == null) {
            firstInput = code;
            return;
        }
        firstInput = null;
        if (listener == null) return;
        if (expected.equals(code)) listener.onSuccess(code);
        else listener.onFail();
    }

    private void show() {
        tip.setText(localPasscode != null ? "Enter passcode" : firstInput == null ? "Set a passcode of 4 digits" : "Confirm passcode");
        dots.setText("●●●●".substring(0, typed.length()) + "○○○○".substring(typed.length()));
    }
}
