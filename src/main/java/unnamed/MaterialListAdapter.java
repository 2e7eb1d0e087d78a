/*
 * A RecyclerView adapter that draws a material-dialogs list: one row per dialog item, with a radio
 * button for single choice, a checkbox for multi choice, or only a title. Builder settings that
 * the library does not expose, and the dialog's list type, are read by reflection through
 * builderField and hidden: the item gravity once in the constructor, the rest on each bind or
 * holder creation. onCreateViewHolder inflates the row layout and wires an ItemViewHolder whose
 * clicks go to the public itemClickListener. onBindViewHolder sets enabled state, checked state,
 * tint, title, gravity, child order and id for each position.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.res.ColorStateList;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.R;
import com.afollestad.materialdialogs.internal.MDTintHelper;
import com.afollestad.materialdialogs.util.DialogUtils;
import java.util.Arrays;

public final class MaterialListAdapter extends RecyclerView.Adapter {

    /**
     * Source of items, selection state and builder settings; package-private so ItemViewHolder can
     * reach it.
     */
    final MaterialDialog dialog;
    /**
     * Set by the caller after construction. While it is null, clicks and long clicks are ignored.
     */
    public ItemClickListener itemClickListener;
    /**
     * Row layout resource; ItemViewHolder looks up md_control and md_title inside it.
     */
    private final int layout;
    private final GravityEnum gravity;

    /**
     * itemsGravity is read only here, so later builder changes to it are not seen.
     */
    MaterialListAdapter(MaterialDialog dialog, int layout) {
        this.dialog = dialog;
        this.layout = layout;
        this.gravity = (GravityEnum) builderField("itemsGravity");
    }

    /** A builder setting that material-dialogs keeps protected; read by its field name. */
    Object builderField(String name) {
        return hidden(dialog.getBuilder(), MaterialDialog.Builder.class, name);
    }

    /**
     * Reads a field declared on exactly the given class, not on a subclass. Any reflective
     * failure, such as a renamed field, becomes an IllegalStateException.
     */
    private static Object hidden(Object owner, Class<?> declaring, String name) {
        try {
            java.lang.reflect.Field field = declaring.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public int getItemCount() {
        // A null dialog.getItems() gives zero rows.
        if (dialog.getItems() != null)
            return dialog.getItems().size();
        return 0;
    }

    /**
     * Returns false below API 17; otherwise it checks the layout direction of the builder
     * context's configuration.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private boolean isRtl() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 &&
                dialog.getBuilder().getContext().getResources().getConfiguration().getLayoutDirection() ==
                        View.LAYOUT_DIRECTION_RTL;
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        ItemViewHolder holder = (ItemViewHolder) viewHolder;
        final View viewContainer = holder.itemView;
        int index = position;
        final boolean isDisabled;

        // A row is disabled only if its position appears in disabledIndices. Null or empty disables nothing.
        // equals autoboxes index, so values compare by number.
        Integer[] disabledIndices = (Integer[]) builderField("disabledIndices");
        if (disabledIndices != null && disabledIndices.length != 0) {
            boolean match = false;
            for (Integer i : disabledIndices) {
                if (i.equals(index)) {
                    match = true;
                    break;
                }
            }
            isDisabled = match;
        } else {
            isDisabled = false;
        }

        final int color;
        if (isDisabled) {
            // Disabled rows draw the title in getItemColor() at 40% alpha.
            color = DialogUtils.adjustAlpha(dialog.getBuilder().getItemColor(), 0.4f);
        } else {
            color = dialog.getBuilder().getItemColor();
        }
        // A disabled container also stops onClick from firing for that row.
        viewContainer.setEnabled(!isDisabled);

        // The string form of listType picks the branch. Any other value, or a null field (which
        // gives "null"), leaves the choice widget untouched.
        switch (String.valueOf(hidden(dialog, MaterialDialog.class, "listType"))) {
            case "SINGLE":
                RadioButton radioButton = ((RadioButton) holder.checkBox);
                // The single selected index is compared with the raw adapter position.
                boolean selectedIndex = dialog.getSelectedIndex() == position;
                if (builderField("choiceWidgetColor") != null)
                    MDTintHelper.setTint(radioButton, (ColorStateList) builderField("choiceWidgetColor"));
                else {
                    int widgetColor = (Integer) builderField("widgetColor");
                    int disabledColor = DialogUtils.getDisabledColor(radioButton.getContext());
                    // The first matching state set wins. Enabled rows tint colorControlNormal when
                    // unchecked and widgetColor when checked; disabled rows use the disabled color either
                    // way.
                    MDTintHelper.setTint(
                            radioButton,
                            new ColorStateList(new int[][]{
                                    {android.R.attr.state_enabled, -android.R.attr.state_checked},
                                    {android.R.attr.state_enabled, android.R.attr.state_checked},
                                    {-android.R.attr.state_enabled, -android.R.attr.state_checked},
                                    {-android.R.attr.state_enabled, android.R.attr.state_checked}},
                                    new int[]{
                                            DialogUtils.resolveColor(radioButton.getContext(), R.attr.colorControlNormal, 0),
                                            widgetColor,
                                            disabledColor,
                                            disabledColor}));
                }
                // Checked state is set after tinting, so the tint list already covers both states
                // when the widget draws.
                radioButton.setChecked(selectedIndex);
                radioButton.setEnabled(!isDisabled);
                break;
            case "MULTI":
                CheckBox checkBox = (CheckBox) holder.checkBox;
                // index is autoboxed, so contains matches Integer entries in getSelectedIndices().
                boolean selectedIndex2 = Arrays.asList(dialog.getSelectedIndices()).contains(index);
                if (builderField("choiceWidgetColor") != null)
                    MDTintHelper.setTint(checkBox, (ColorStateList) builderField("choiceWidgetColor"));
                else
                    MDTintHelper.setTint(
                            checkBox,
                            (Integer) builderField("widgetColor"));
                checkBox.setChecked(selectedIndex2);
                checkBox.setEnabled(!isDisabled);
                break;
        }

        // RecyclerView binds only positions below getItemCount, so getItems() is non-null here.
        holder.titleView.setText(dialog.getItems().get(index));
        holder.titleView.setTextColor(color);
        dialog.setTypeface(holder.titleView, dialog.getBuilder().getRegularFont());
        ((LinearLayout) viewContainer).setGravity(gravity.getGravityInt() | Gravity.CENTER_VERTICAL);
        // A two-child row is reordered so the widget sits on the gravity side. With END in LTR,
        // [widget, title] becomes [title, widget]; with START in RTL, [title, widget] becomes
        // [widget, title]. Swapping left and right padding moves the title's inner gap to the
        // widget side. After a swap the instanceof test no longer matches, so a recycled row is
        // neither swapped back nor re-padded on rebind.
        if (((ViewGroup) viewContainer).getChildCount() == 2) {
            if (gravity == GravityEnum.END && !isRtl() && ((ViewGroup) viewContainer).getChildAt(0) instanceof CompoundButton) {
                CompoundButton cb = (CompoundButton) ((ViewGroup) viewContainer).getChildAt(0);
                ((ViewGroup) viewContainer).removeView(cb);
                TextView tv = (TextView) ((ViewGroup) viewContainer).getChildAt(0);
                ((ViewGroup) viewContainer).removeView(tv);
                tv.setPadding(tv.getPaddingRight(), tv.getPaddingTop(), tv.getPaddingLeft(), tv.getPaddingBottom());
                ((ViewGroup) viewContainer).addView(tv);
                ((ViewGroup) viewContainer).addView(cb);
            } else if (gravity == GravityEnum.START && isRtl() && ((ViewGroup) viewContainer).getChildAt(1) instanceof CompoundButton) {
                CompoundButton cb = (CompoundButton) ((ViewGroup) viewContainer).getChildAt(1);
                ((ViewGroup) viewContainer).removeView(cb);
                TextView tv = (TextView) ((ViewGroup) viewContainer).getChildAt(0);
                ((ViewGroup) viewContainer).removeView(tv);
                tv.setPadding(tv.getPaddingRight(), tv.getPaddingTop(), tv.getPaddingLeft(), tv.getPaddingBottom());
                ((ViewGroup) viewContainer).addView(cb);
                ((ViewGroup) viewContainer).addView(tv);
            }
        }
        // Row i gets itemIds[i]; rows past the array get -1. Without itemIds, a recycled row keeps
        // whatever id it already had.
        int[] itemIds = (int[]) builderField("itemIds");
        if (itemIds != null) {
            if (index < itemIds.length) {
                viewContainer.setId(itemIds[index]);
            } else {
                viewContainer.setId(-1);
            }
        }
        // On API 21 and above, the background of the choice widget is removed on whichever side it
        // sits, leaving the row selector as the only pressed-state background.
        if (Build.VERSION.SDK_INT >= 21) {
            if (((ViewGroup) viewContainer).getChildCount() == 2) {
                if (((ViewGroup) viewContainer).getChildAt(0) instanceof CompoundButton) {
                    ((ViewGroup) viewContainer).getChildAt(0).setBackground(null);
                } else if (((ViewGroup) viewContainer).getChildAt(1) instanceof CompoundButton) {
                    ((ViewGroup) viewContainer).getChildAt(1).setBackground(null);
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(layout, parent, false);
        // The md_list_selector of dialog.getContext() is applied once per inflated row, not on every bind.
        DialogUtils.setBackgroundCompat(itemView, DialogUtils.resolveDrawable(dialog.getContext(), R.attr.md_list_selector));
        return new ItemViewHolder(itemView, this);
    }

    /**
     * Holds the row's choice widget and title, and reports clicks to the adapter's
     * itemClickListener with the current adapter position.
     */
    static final class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        final CompoundButton checkBox;
        final TextView titleView;
        final MaterialListAdapter adapter;

        ItemViewHolder(View itemView, MaterialListAdapter adapter) {
            super(itemView);
            // Depending on the layout, md_control is a RadioButton or a CheckBox, and
            // onBindViewHolder casts it by list type.
            checkBox = itemView.findViewById(R.id.md_control);
            titleView = itemView.findViewById(R.id.md_title);
            this.adapter = adapter;
            itemView.setOnClickListener(this);
            // Long clicks are registered only when listLongCallback is non-null; otherwise onLongClick is never
            // called.
            if (adapter.builderField("listLongCallback") != null) {
                itemView.setOnLongClickListener(this);
            }
        }

        @Override
        public void onClick(View v) {
            // A click with no listener, or at position -1 during a layout change, is dropped.
            // Otherwise the listener gets the position with longPress false.
            if (adapter.itemClickListener != null && getAdapterPosition() != -1) {
                if (adapter.dialog.getItems() != null && getAdapterPosition() < adapter.dialog.getItems().size()) {
                    adapter.dialog.getItems().get(getAdapterPosition());
                }
                adapter.itemClickListener.onItemClick(v, getAdapterPosition(), false);
            }
        }

        @Override
        public boolean onLongClick(View v) {
            // The listener's result becomes the consumed flag; with no listener or no position the
            // method returns false.
            if (adapter.itemClickListener != null && getAdapterPosition() != -1) {
                if (adapter.dialog.getItems() != null && getAdapterPosition() < adapter.dialog.getItems().size()) {
                    adapter.dialog.getItems().get(getAdapterPosition());
                }
                return adapter.itemClickListener.onItemClick(v, getAdapterPosition(), true);
            }
            return false;
        }
    }

    /**
     * position is the adapter position. The return value matters only for long presses, since
     * onClick ignores it.
     */
    public interface ItemClickListener {
        boolean onItemClick(View view, int position, boolean longPress);
    }
}
