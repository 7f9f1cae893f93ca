/*
 * Shows places in a RecyclerView list and reports taps as place ids to a listener. ListAdapter
 * compares each newly submitted list against the old one through DiffCallback, so only changed
 * rows are bound again. Each row shows the name, optional distance, favourite and visited marks,
 * and an image loaded off the bind call.
 */
package com.caldetor.castleway.ui.main.places

import android.view.LayoutInflater
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.caldetor.castleway.data.db.entity.places.Place
import com.caldetor.castleway.databinding.LayoutListItemBinding
import com.caldetor.castleway.ui.utils.setImageViaGlide

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class PlacesAdapter(private val listener: PlaceClickListener) : ListAdapter<Place, PlacesAdapter.PlaceViewHolder>(DiffCallback()) {

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlaceViewHolder {
		val itemView = LayoutListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
		return PlaceViewHolder(itemView)
	}

	override fun onBindViewHolder(holder: PlaceViewHolder, position: Int) {
		holder.bindItem(getItem(position))
	}

	inner class PlaceViewHolder(private val binding: LayoutListItemBinding) : RecyclerView.ViewHolder(binding.root) {

		init {
			binding.root.setOnClickListener {
				// The position is checked because a row that is being removed or re-laid out can
				// report NO_POSITION, and getItem would then fail.
				if (adapterPosition != RecyclerView.NO_POSITION) listener.onItemClicked(getItem(adapterPosition).id)
			}
		}

		fun bindItem(place: Place) {
			with(binding) {
				listItemName.text = place.name
				// A distance of zero or less hides the distance label, for example when no
				// distance has been worked out.
				listItemDistance.visibility = if (place.distance > 0) VISIBLE else GONE
				listItemDistance.text = place.distanceText
				listItemFavorite.visibility = if (place.favorite) VISIBLE else GONE
				listItemNameVisited.visibility = if (place.visited) VISIBLE else GONE
				// The image load is started in GlobalScope, so it is not tied to the row's
				// lifetime and can finish after the holder has been bound to another place.
				GlobalScope.launch {
					setImageViaGlide(place.image, listItemImage, listItemProgress)
				}
			}
		}
	}

	interface PlaceClickListener {

		fun onItemClicked(placeId: Int)
	}

	/**
	 * Rows count as the same place when their ids match, and as unchanged only when the whole
	 * Place is equal.
	 */
	class DiffCallback : DiffUtil.ItemCallback<Place>() {
		override fun areItemsTheSame(oldItem: Place, newItem: Place): Boolean {
			return oldItem.id == newItem.id
		}

		override fun areContentsTheSame(oldItem: Place, newItem: Place): Boolean {
			return oldItem == newItem
		}
	}
}
