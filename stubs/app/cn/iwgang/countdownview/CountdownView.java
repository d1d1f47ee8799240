/*
 * Unlike the library's CountdownView, which draws the time itself in a layout-configured format,
 * this stub is a TextView always showing HH:mm:ss.
 */
package cn.iwgang.countdownview;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Locale;

/**
 * Stand-in for the countdown view library, which no registry here serves: shows the time left as
 * HH:mm:ss and calls its OnCountdownEndListener at zero. Only the members the app calls.
 */
public class CountdownView extends AppCompatTextView {

    public interface OnCountdownEndListener {
        void onEnd(CountdownView cv);
    }

    private OnCountdownEndListener endListener;
    private CountDownTimer timer;

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCountdownEndListener(OnCountdownEndListener listener) {
        endListener = listener;
    }

    /** Counts down from millisecond, replacing a countdown already running. */
    public void start(long millisecond) {
        if (timer != null)
            timer.cancel();
        show(millisecond);
        timer = new CountDownTimer(millisecond, 1000) {
            @Override
            public void onTick(long left) {
                show(left);
            }

            @Override
            public void onFinish() {
                show(0);
                if (endListener != null)
                    endListener.onEnd(CountdownView.this);
            }
        }.start();
    }

    private void show(long millisecond) {
        long seconds = (millisecond + 999) / 1000;
        setText(String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60));
    }
}
