/*
 * Lists outlets by label inside an outlet dialog. Tapping a label closes the dialog and hands the
 * outlet's id to the navigation activity's naviRoundWrapper.
 */
package com.velmenia.dev.appmobile.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velmenia.dev.appmobile.activities.NavigationActivity
import com.velmenia.dev.appmobile.data.database.entities.Outlet
import com.velmenia.dev.appmobile.databinding.OutletItemBinding
import com.velmenia.dev.appmobile.dialogs.OutletDialog

class OutletRecyclerViewAdapter(
    private val outletList: List<Outlet>,
    val navigationActivity: NavigationActivity,
    private val outletDialog: OutletDialog
) : RecyclerView.Adapter<OutletRecyclerViewAdapter.MyViewHolder>() {

    inner class MyViewHolder(val binding: OutletItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val binding = OutletItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return MyViewHolder(binding)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.binding.apply {
            // The item is read inside the click closure's scope, so each listener keeps the outlet
            // that was bound to that row.
            val currentItem = outletList[position]

            labelOutlet.text = currentItem.label

            labelOutlet.setOnClickListener {
                // The dialog closes before navigation starts. If naviRoundWrapper is null, the
                // safe call skips navigation, but the dialog is still closed.
                outletDialog.dismiss()
                navigationActivity.naviRoundWrapper?.outlet(currentItem.id)
                }
            }
        }


    override fun getItemCount(): Int {
        return outletList.size
    }

}
