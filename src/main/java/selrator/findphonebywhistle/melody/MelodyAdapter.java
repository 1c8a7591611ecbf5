/*
 * Shows every melody from MelodyCatalog with its name, picture and selection mark, and routes taps
 * to MelodySelectionListener. The adapter holds no list of its own: the count and the rows are
 * read from the shared catalog at each call. A locked melody shows the pro badge, and its tap goes
 * to onLockedMelodyClicked unless BillingManager reports all sounds unlocked or premium. All other
 * taps go to onMelodySelected.
 */
package selrator.findphonebywhistle.melody;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import selrator.findphonebywhistle.R;
import selrator.findphonebywhistle.listeners.MelodySelectionListener;
import selrator.findphonebywhistle.model.Melody;
import selrator.findphonebywhistle.utils.BillingManager;
import selrator.findphonebywhistle.utils.MelodyCatalog;

public final class MelodyAdapter extends RecyclerView.Adapter<MelodyAdapter.MelodyViewHolder> {
    private final MelodySelectionListener listener;

    @Override
    public MelodyAdapter.MelodyViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.melody_selection_item, parent, false);
        return new MelodyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MelodyViewHolder holder, int position) {
        // Reads the catalog by position, so catalog order defines row order.
        Melody melody = MelodyCatalog.INSTANCE.getMelodies().get(position);
        holder.getNameView().setText(melody.getName());
        holder.getImageView().setImageResource(melody.getImage());
        if (melody.isSelected()) {
            holder.getSelectionView().setImageResource(R.drawable.ic_seletected);
        } else {
            holder.getSelectionView().setImageResource(R.drawable.ic_unselected);
        }

        // Locked melodies show the pro badge instead of the selection state
        if (!BillingManager.Companion.isAllSoundsUnlocked() && !BillingManager.Companion.isPremium() && melody.isLocked()) {
            // Overwrites the icon set just above, so a locked melody that is also selected still
            // shows the badge.
            holder.getSelectionView().setImageResource(R.drawable.pro);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                // The same three conditions as the badge check are evaluated again at tap time, so
                // a purchase made after binding sends taps to onMelodySelected even while the
                // badge is still drawn.
                if (melody.isLocked() && !BillingManager.Companion.isAllSoundsUnlocked() &&
                        !BillingManager.Companion.isPremium()) {
                    MelodyAdapter.this.listener.onLockedMelodyClicked(position);
                } else {
                    MelodyAdapter.this.listener.onMelodySelected(position);
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts the shared catalog directly, so catalog changes appear only after the adapter is
        // notified.
        return MelodyCatalog.INSTANCE.getMelodies().size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so holders are never recycled between rows.
        return position;
    }

    public MelodyAdapter(MelodySelectionListener listener) {
        super();
        this.listener = listener;
    }

    public static final class MelodyViewHolder extends RecyclerView.ViewHolder {
        private final TextView nameView;
        private final ImageView selectionView;
        private final ImageView imageView;

        public final TextView getNameView() {
            return this.nameView;
        }

        public final ImageView getSelectionView() {
            return this.selectionView;
        }

        public final ImageView getImageView() {
            return this.imageView;
        }

        public MelodyViewHolder(View itemView) {
            super(itemView);
            this.nameView = itemView.findViewById(R.id.melody_name);
            this.selectionView = itemView.findViewById(R.id.selection_img);
            this.imageView = itemView.findViewById(R.id.image);
        }
    }
}
