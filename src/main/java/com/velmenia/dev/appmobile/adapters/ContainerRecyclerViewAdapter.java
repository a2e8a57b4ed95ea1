/*
 * Shows one producing place's containers as a single RecyclerView list built from three lists laid
 * end to end: navigation containers, containers added to the place, then container estimates.
 * Container rows are read-only, except that added containers can be removed after a confirmation
 * dialog, which informs the NavigationActivity view model and rewrites the producing place's
 * added-container array. Estimate rows carry a filling-rate seek bar with plus and minus buttons,
 * and every progress change turns the percentage back into a volume and upserts the estimate
 * through the view model. The update methods swap a whole list and redraw every row.
 */
package com.velmenia.dev.appmobile.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.velmenia.dev.appmobile.R;
import com.velmenia.dev.appmobile.activities.NavigationActivity;
import com.velmenia.dev.appmobile.data.database.entities.Client;
import com.velmenia.dev.appmobile.dialogs.ConfirmDialog;
import com.velmenia.dev.appmobile.models.container.ApiContainer;
import com.velmenia.dev.appmobile.models.container.ContainerEstimate;
import com.velmenia.dev.appmobile.models.container.NaviContainer;
import com.velmenia.dev.appmobile.models.interfaces.routeParts.ContainerBaseRoutePart;
import com.velmenia.dev.appmobile.models.producingPlace.NaviProducingPlace;
import com.velmenia.dev.appmobile.utils.ExtArrayList;

import kotlin.Unit;

public class ContainerRecyclerViewAdapter extends RecyclerView.Adapter<ContainerRecyclerViewAdapter.ViewHolder> {

    // Variables
    ExtArrayList<NaviContainer> naviContainers;
    ExtArrayList<ContainerEstimate> containerEstimates;
    /**
     * The three lists are held by reference: removals in the click handler change the very list
     * the caller passed, and the update methods replace it outright.
     */
    ExtArrayList<ApiContainer> addedContainers;
    NavigationActivity navigationActivity;
    View rootView;
    Client client;
    private final NaviProducingPlace producingPlace;

    public ContainerRecyclerViewAdapter(View view, NaviProducingPlace producingPlace, NavigationActivity navigationActivity,
                                        ExtArrayList<NaviContainer> naviContainers, ExtArrayList<ApiContainer> addedContainers, ExtArrayList<ContainerEstimate> containerEstimates,
                                        Client client) {
        this.rootView = view;
        this.producingPlace = producingPlace;
        this.navigationActivity = navigationActivity;
        this.naviContainers = naviContainers;
        this.addedContainers = addedContainers;
        this.containerEstimates = containerEstimates;
        this.client = client;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_container_in_producing_place,parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ContainerBaseRoutePart baseRoutePart;
        if(position < naviContainers.size() + addedContainers.size()){

            // Index mapping: with 2 navi containers, 1 added container and 3 estimates, positions
            // 0–1 read naviContainers, position 2 reads addedContainers[0], and positions 3–5 fall
            // to the else branch as estimates 0–2.
            baseRoutePart = position < naviContainers.size() ? naviContainers.get(position) : addedContainers.get(position - (naviContainers.size()));
            // Reset state a recycled estimate row may have left behind, since holders are reused
            // across all three row kinds.
            holder.removeInRotationImg.setVisibility(View.INVISIBLE);
            holder.measuredVolumeLayout.setVisibility(View.INVISIBLE);
            holder.fragmentListItemContainer.setBackgroundResource(R.drawable.bg_white_radius3dp);
            holder.label.setTextColor(navigationActivity.getColor(R.color.black));
            holder.weight.setTextColor(navigationActivity.getColor(R.color.black));
            // Inside this branch the test is true exactly for added containers, which alone get a
            // remove button.
            if (position >= naviContainers.size() && position <= naviContainers.size() + addedContainers.size()){
                holder.removeInRotationImg.setVisibility(View.VISIBLE);
                // The listener captures position at bind time; the rebinding after a removal gives
                // shifted rows listeners with their new index.
                holder.removeInRotationImg.setOnClickListener(e -> {
                    var confirmDialog = ConfirmDialog.getInstance("Êtes-vous sûr(e) de vouloir supprimer l'assignation du contenant ?", ConfirmDialog.Type.WARNING, null);
                    confirmDialog.show(navigationActivity.getSupportFragmentManager(), "ConfirmDialog");
                    // Acts only on a confirmed dismiss; false leaves the list untouched. The
                    // Kotlin listener type requires returning Unit.INSTANCE.
                    confirmDialog.setOnDismissListener(value -> {
                        if(!value) return Unit.INSTANCE;
                        // Read the container before removing it, because after removal the same
                        // index points at the next container.
                        var container = addedContainers.get(position - (naviContainers.size()));

                        navigationActivity.getNavigationActivityViewModel().onCancelRotation(
                                container.getId(),
                                producingPlace.getId(),
                                true
                        );
                        addedContainers.remove(position - (naviContainers.size()));
                        // Keeps the producing place's array in step with the shortened list.
                        producingPlace.setAddedContainers(addedContainers.toArray(new ApiContainer[0]));

                        // Animates the removed row out, then rebinds the addedContainers.size()
                        // rows starting at position.
                        notifyItemRemoved(position);
                        notifyItemRangeChanged(position, addedContainers.size());
                        return Unit.INSTANCE;
                    });
                });
            }

        }else {
            // Measured-volume controls show only when the client's collect unit prints as "l";
            // client and its unit must be non-null here.
            if (!client.getCollectMeasureUnit().toString().equals("l")) {
                holder.measuredVolumeLayout.setVisibility(View.INVISIBLE);
            } else {
                holder.measuredVolumeLayout.setVisibility(View.VISIBLE);
            }

            // Subtracting both container counts turns the row position into an estimate index.
            var containerEstimate = containerEstimates.get(position - (naviContainers.size() + addedContainers.size()));

            baseRoutePart = containerEstimate;

            // Hide remove button
            holder.removeInRotationImg.setVisibility(View.GONE);

            // Reset bg
            holder.fragmentListItemContainer.setBackground(null);

            // Init text color
            holder.label.setTextColor(navigationActivity.getColor(R.color.default_text_color));
            holder.weight.setTextColor(navigationActivity.getColor(R.color.default_text_color));

            // Set volume
            var volume = containerEstimate.getVolume() != null ? (containerEstimate.getVolume().doubleValue() / containerEstimate.getCapacityLiter()) * 100.0 : 0.0;

            // Detach the old listener first, otherwise setProgress on a recycled holder would
            // write this progress into the previous row's estimate and upsert it.
            holder.fillingRateSeekBar.setOnSeekBarChangeListener(null);
            // The cast truncates, so 33.9 shows as 33 and 33%.
            holder.fillingRateSeekBar.setProgress((int) volume);
            holder.fillingRateValueTextView.setText(((int) volume) + "%");

            holder.fillingRateSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    holder.fillingRateValueTextView.setText(progress + "%");

                    // Runs for drags and for the plus/minus buttons alike, since fromUser is not
                    // checked; progress 50 on a 660-liter capacity stores 330.0. Every change
                    // triggers an upsert, so one drag sends many.
                    containerEstimate.setVolume(progress * containerEstimate.getCapacityLiter() / 100.0);
                    navigationActivity.getNavigationActivityViewModel().upsertContainerEstimated(containerEstimate, producingPlace.getId());
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) { }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) { }
            });

            // Steps the progress by 10; SeekBar clamps the value to its range, so 5 becomes 0, and
            // the change listener above then saves the new volume.
            holder.minusImg.setOnClickListener(e -> {
                holder.fillingRateSeekBar.setProgress(holder.fillingRateSeekBar.getProgress() - 10);
            });

            holder.plusImg.setOnClickListener(e -> {
                holder.fillingRateSeekBar.setProgress(holder.fillingRateSeekBar.getProgress() + 10);
            });
        }

        // All three row kinds share this labelling through ContainerBaseRoutePart.
        holder.label.setText(baseRoutePart.getLabel());
        holder.stream.setText(baseRoutePart.getTypeLabel());
        holder.stream.getBackground().setTint(baseRoutePart.getTypeColor());
        holder.weight.setText(baseRoutePart.getDefinition());
    }

    @Override
    public int getItemCount() {
        // Sum of the three lists; it must match the position ranges onBindViewHolder maps.
        return (naviContainers.size() + addedContainers.size() + containerEstimates.size());
    }

    /**
     * Replacing any list shifts the positions of later rows, so the whole list is redrawn.
     */
    public void updateNaviContainers(ExtArrayList<NaviContainer> naviContainers){
        this.naviContainers = naviContainers;
        notifyDataSetChanged();
    }

    public void updateAddedContainers(ExtArrayList<ApiContainer> addedContainers){
        this.addedContainers = addedContainers;
        notifyDataSetChanged();
    }

    public void updateContainersEstimates(ExtArrayList<ContainerEstimate> containerEstimates){
        this.containerEstimates = containerEstimates;
        notifyDataSetChanged();
    }

    /**
     * Looks up each child view once per inflated row; onBindViewHolder reuses these references for
     * every kind of row.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        // Variables
        ConstraintLayout fragmentListItemContainer;
        TextView label;
        TextView stream;
        TextView weight;
        SeekBar fillingRateSeekBar;
        LinearLayout measuredVolumeLayout;
        TextView fillingRateValueTextView;
        ImageView minusImg;
        ImageView plusImg;
        ImageView removeInRotationImg;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            fragmentListItemContainer = itemView.findViewById(R.id.fragmentListItemContainer);
            label = itemView.findViewById(R.id.labelContainer);
            stream = itemView.findViewById(R.id.streamContainer);
            weight = itemView.findViewById(R.id.containerWeight);
            fillingRateSeekBar = itemView.findViewById(R.id.fillingRateSeekBar);
            measuredVolumeLayout = itemView.findViewById(R.id.layoutMeasuredVolume);
            fillingRateValueTextView = itemView.findViewById(R.id.fillingRateValueTextView);
            minusImg = itemView.findViewById(R.id.minusImg);
            plusImg = itemView.findViewById(R.id.plusImg);
            removeInRotationImg = itemView.findViewById(R.id.removeInRotationImg);
        }
    }
}
