/*
 * Lists every EditorTool in enum order as a padded text row and reports a tapped row's tool to the
 * listener given at construction. Row position and ordinal are the same index, which is how both
 * binding and clicks map back to a tool.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** The tool list: one row per EditorTool, showing its name; a tap hands the tool on. */
public class ToolsAdapter extends RecyclerView.Adapter<ToolsAdapter.ViewHolder> {

    public interface OnItemSelected {
        void onToolSelected(EditorTool toolType);
    }

    private final OnItemSelected listener;

    public ToolsAdapter(OnItemSelected listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView name = new TextView(parent.getContext());
        name.setPadding(8, 8, 8, 8);
        return new ViewHolder(name);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(EditorTool.values()[position].name());
    }

    @Override
    public int getItemCount() {
        return EditorTool.values().length;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
            // The click listener is set once per holder and reads getAdapterPosition at tap time,
            // so a recycled holder reports the tool it now shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    listener.onToolSelected(EditorTool.values()[getAdapterPosition()]);
                }
            });
        }
    }
}
