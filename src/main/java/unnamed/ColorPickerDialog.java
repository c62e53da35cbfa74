/*
 * Builds and shows a colour-choosing dialog entirely in code. The setters must be called before
 * show, which reads them once to create one square or round view per colour string in a grid,
 * ringing the view equal to the default colour and recording its index. Below the grid sit a
 * cancel button and the buttons from addListenerButton, which report the recorded index and the
 * default colour. show needs the choose listener set, since both a colour tap and a cancel call
 * it.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;

/**
 * A dialog of colour buttons in columns, the default colour ringed, with a cancel button and the
 * buttons added by addListenerButton. Tapping a colour chooses it and closes the dialog.
 */
public class ColorPickerDialog {

    public interface OnChooseColorListener {
        void onChooseColor(int position, int color);

        void onCancel();
    }

    public interface OnButtonListener {
        void onClick(View view, int position, int color);
    }

    private final Activity activity;
    /**
     * buttonTexts and buttonListeners are parallel lists: index i of each belongs to the same
     * extra button, and addListenerButton keeps them in step.
     */
    private final ArrayList<String> buttonTexts = new ArrayList<>();
    private final ArrayList<OnButtonListener> buttonListeners = new ArrayList<>();
    private ArrayList<String> colors = new ArrayList<>();
    private int columns = 5;
    private boolean roundColorButton;
    /**
     * Stays -1 until show finds a colour equal to selectedColor, and stays -1 if none matches; the
     * extra buttons then report -1.
     */
    private int selectedPosition = -1;
    /**
     * Left at 0 unless set, which equals no colour parsed from a six-digit string, since those get
     * full alpha.
     */
    private int selectedColor;
    private OnChooseColorListener onChooseColorListener;

    public ColorPickerDialog(Activity activity) {
        this.activity = activity;
    }

    public void setDefaultColorButton(int color) {
        selectedColor = color;
    }

    public void setColors(ArrayList<String> colors) {
        this.colors = colors;
    }

    public void setColumns(int columns) {
        this.columns = columns;
    }

    public void setRoundColorButton(boolean roundColorButton) {
        this.roundColorButton = roundColorButton;
    }

    public void setOnChooseColorListener(OnChooseColorListener listener) {
        onChooseColorListener = listener;
    }

    public void addListenerButton(String text, OnButtonListener listener) {
        buttonTexts.add(text);
        buttonListeners.add(listener);
    }

    public void show() {
        final Dialog dialog = new Dialog(activity);
        // 32 dp in pixels: at density 2.0 a button is 64 px square, its ring is 6 px (64/10) and
        // each margin is 8 px (64/8).
        int size = (int) (32 * activity.getResources().getDisplayMetrics().density);
        GridLayout grid = new GridLayout(activity);
        grid.setColumnCount(columns);
        for (int i = 0; i < colors.size(); i++) {
            final int position = i;
            // Each entry must be a string Color.parseColor accepts, such as "#f84c44"; otherwise
            // it throws and no dialog is shown.
            final int color = Color.parseColor(colors.get(i));
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(roundColorButton ? GradientDrawable.OVAL : GradientDrawable.RECTANGLE);
            shape.setColor(color);
            // If several colours equal the default, every one is ringed and the last index is the
            // one recorded.
            if (color == selectedColor) {
                shape.setStroke(size / 10, Color.BLACK);
                selectedPosition = i;
            }
            View button = new View(activity);
            button.setBackground(shape);
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.width = size;
            params.height = size;
            params.setMargins(size / 8, size / 8, size / 8, size / 8);
            grid.addView(button, params);
            button.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // dismiss, unlike cancel, does not run the cancel listener set below, so a
                    // colour tap reports only onChooseColor.
                    dialog.dismiss();
                    onChooseColorListener.onChooseColor(position, color);
                }
            });
        }
        LinearLayout buttons = new LinearLayout(activity);
        Button cancel = new Button(activity);
        cancel.setText(android.R.string.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // cancel rather than dismiss, so the cancel listener below reports onCancel; the
                // test sees it only after idling the looper.
                dialog.cancel();
            }
        });
        buttons.addView(cancel);
        for (int i = 0; i < buttonTexts.size(); i++) {
            final OnButtonListener listener = buttonListeners.get(i);
            Button button = new Button(activity);
            button.setText(buttonTexts.get(i));
            button.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // These read the fields at tap time, so they report the default colour and its
                    // recorded index, not a colour tapped in this dialog.
                    listener.onClick(view, selectedPosition, selectedColor);
                }
            });
            buttons.addView(button);
        }
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.addView(grid);
        content.addView(buttons);
        dialog.setContentView(content);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            public void onCancel(DialogInterface dialogInterface) {
                onChooseColorListener.onCancel();
            }
        });
        dialog.show();
    }
}
