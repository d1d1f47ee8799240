/*
 * Inflates the hall layout and resolves all of its views in one pass, handing the nested status
 * block to StatusLayoutBinding. Callers set content through the public fields and show getRoot.
 */
package ir.braverix.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import cn.iwgang.countdownview.CountdownView;

import ir.braverix.driver.R;

/**
 * Views of hall.xml, written by hand: there is no Gradle here to generate view bindings.
 */
public final class HallBinding {

    private final View root;
    public final TextView hallName, timeLabel;
    public final CountdownView countdown;
    public final StatusLayoutBinding statusLayout;
    public final LinearLayout paymentContainer;
    public final Button payButton;
    public final ProgressBar loading;
    public final RecyclerView recyclerView;

    private HallBinding(View root) {
        this.root = root;
        // Any id missing from the layout leaves its field null, with no error until the field is
        // used.
        hallName = root.findViewById(R.id.hall_name);
        timeLabel = root.findViewById(R.id.time_label);
        countdown = root.findViewById(R.id.countdown);
        // The layout must contain R.id.status_layout, because a null here makes the lookup in
        // StatusLayoutBinding throw.
        statusLayout = StatusLayoutBinding.bind(root.findViewById(R.id.status_layout));
        paymentContainer = root.findViewById(R.id.payment_container);
        payButton = root.findViewById(R.id.pay_button);
        loading = root.findViewById(R.id.loading);
        recyclerView = root.findViewById(R.id.recycler_view);
    }

    public static HallBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent true the inflater returns parent, so getRoot is the parent and
        // lookups search it.
        return new HallBinding(inflater.inflate(R.layout.hall, parent, attachToParent));
    }

    public View getRoot() {
        return root;
    }
}
