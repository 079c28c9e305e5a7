// Stand-in for doodle's ChipsView (com.doodle.android.chips, not served; not the real library): a ScrollView
// holding one row per chip. addChip adds a chip (if the validator accepts its contact) and tells the listener;
// a tap on a chip that is not indelible removes it and tells the listener.
package com.doodle.android.chips;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import com.doodle.android.chips.model.Contact;
import java.util.ArrayList;
import java.util.List;

/**
 * This stub has no text field, so onTextChanged and onInputNotRecognized are never called, unlike
 * the real ChipsView, which reports typed text through them.
 */
public class ChipsView extends ScrollView {
    private final LinearLayout chipsLayout;
    private final List<Chip> chips = new ArrayList<>();
    private ChipsListener listener;
    private ChipValidator validator;

    public ChipsView(Context context) { this(context, null); }

    public ChipsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        chipsLayout = new LinearLayout(context);
        chipsLayout.setOrientation(LinearLayout.VERTICAL);
        addView(chipsLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * avatarUrl is ignored in this stub, while the real ChipsView shows the avatar image on the
     * chip.
     */
    public void addChip(String displayName, Uri avatarUrl, Contact contact, boolean isIndelible) {
        if (validator != null && !validator.isValid(contact)) return;
        Chip chip = new Chip(displayName, contact, isIndelible);
        chips.add(chip);
        chipsLayout.addView(chip.view);
        if (listener != null) listener.onChipAdded(chip);
    }

    public List<Chip> getChips() { return chips; }

    public void setChipsListener(ChipsListener listener) { this.listener = listener; }

    public void setChipsValidator(ChipValidator validator) { this.validator = validator; }

    private void removeChip(Chip chip) {
        if (!chips.remove(chip)) return;
        chipsLayout.removeView(chip.view);
        if (listener != null) listener.onChipDeleted(chip);
    }

    public class Chip {
        private final Contact contact;
        private final TextView view;

        Chip(String displayName, Contact contact, boolean isIndelible) {
            this.contact = contact;
            view = new TextView(getContext());
            int pad = (int) (8 * getResources().getDisplayMetrics().density);
            view.setPadding(pad, pad / 2, pad, pad / 2);
            view.setText(isIndelible ? displayName : displayName + "  \u2715");
            if (!isIndelible) view.setOnClickListener(v -> removeChip(this));
        }

        public Contact getContact() { return contact; }
    }

    public interface ChipsListener {
        void onChipAdded(Chip chip);
        void onChipDeleted(Chip chip);
        void onTextChanged(CharSequence text);
        boolean onInputNotRecognized(String text);
    }

    public static abstract class ChipValidator {
        public abstract boolean isValid(Contact contact);
    }
}
