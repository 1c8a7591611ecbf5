/*
 * Lists language names with one marked entry and reports taps by position. The adapter reads names
 * from the list it was given. It draws the selected icon on the row whose position equals
 * selectedPosition and the unselected icon on the others, and forwards each row tap to
 * LanguageSelectListener with that row's position. selectedPosition is set only in the
 * constructor.
 */
package selrator.findphonebywhistle.melody;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import selrator.findphonebywhistle.R;
import selrator.findphonebywhistle.listeners.LanguageSelectListener;

public final class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.LanguageViewHolder> {
    /**
     * Stored as given; getItemCount and binding read it directly at each call.
     */
    private ArrayList<String> languages;
    private int selectedPosition;
    private LanguageSelectListener listener;

    @Override
    public LanguageAdapter.LanguageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.melody_selection_item, parent, false);
        return new LanguageAdapter.LanguageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(LanguageViewHolder holder, int position) {
        holder.getTitleView().setText(this.languages.get(position));

        // Clears any background resource before the row is drawn.
        holder.itemView.setBackgroundResource(0);
        if (this.selectedPosition == position) {
            holder.getIconView().setImageResource(R.drawable.ic_seletected);
        } else {
            holder.getIconView().setImageResource(R.drawable.ic_unselected);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                // The tap reports the position this row was bound at; changing the selection is
                // left to the listener.
                LanguageAdapter.this.listener.onLanguageSelected(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return languages.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type, so RecyclerView never reuses a
        // holder from one position for another; with 5 languages there are 5 view types.
        return position;
    }


    public LanguageAdapter(ArrayList<String> languagesList, LanguageSelectListener listener, int selectedPosition) {
        super();
        this.languages = languagesList;
        this.listener = listener;
        // Example: selectedPosition 2 marks the third row, while -1 or a value at or above the
        // list size marks none.
        this.selectedPosition = selectedPosition;
    }

    public static final class LanguageViewHolder extends RecyclerView.ViewHolder {
        private final TextView titleView;
        private final ImageView iconView;

        public final TextView getTitleView() {
            return this.titleView;
        }

        public final ImageView getIconView() {
            return this.iconView;
        }

        public LanguageViewHolder(View itemView) {
            super(itemView);
            this.titleView = itemView.findViewById(R.id.melody_name);
            this.iconView = itemView.findViewById(R.id.selection_img);
        }
    }
}
