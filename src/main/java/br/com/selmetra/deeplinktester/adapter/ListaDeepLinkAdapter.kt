/*
 * Shows a mutable list of DeepLink rows in a RecyclerView, each with its URI and a call count, and
 * passes taps on the row, share icon and delete icon to an ItemIteraction. The adapter reads and
 * changes the list object it is given, so any other holder of that list sees removals. Rows are
 * inflated from item_lista_deeplink and rebound by position.
 */
package br.com.selmetra.deeplinktester.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import br.com.selmetra.deeplinktester.ItemIteraction
import br.com.selmetra.deeplinktester.R
import br.com.selmetra.deeplinktester.database.model.DeepLink

class ListaDeepLinkAdapter(
    private val list: MutableList<DeepLink>,
    private val itemIteraction: ItemIteraction
) : RecyclerView.Adapter<ListaDeepLinkAdapter.MyViewHolder>() {

    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvDeeplink: TextView = itemView.findViewById(R.id.tv_deeplink)
        val tvCalls: TextView = itemView.findViewById(R.id.tv_calls_counter)
        val ivDelete: ImageView = itemView.findViewById(R.id.iv_delete)
        val ivShare: ImageView = itemView.findViewById(R.id.iv_share)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_lista_deeplink, parent, false)
        return MyViewHolder(v)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val context: Context = holder.itemView.context

        val deeplink = list[position]
        holder.tvDeeplink.text = deeplink.uri
        // The counter is passed as the format argument of the text_calls_counter string resource.
        holder.tvCalls.text = context.getString(R.string.text_calls_counter, deeplink.counter)
        // Listeners are set again on each bind because a recycled holder would otherwise still
        // report the DeepLink of the row it showed before.
        holder.ivDelete.setOnClickListener {
            itemIteraction.onDeleteClick(deeplink)
        }
        holder.itemView.setOnClickListener {
            itemIteraction.onItemSelected(deeplink)
        }
        holder.ivShare.setOnClickListener {
            itemIteraction.onShareClick(deeplink)
        }
    }

    override fun getItemCount(): Int = list.size

    /**
     * Removes the first element equal to deepLink. If none matches, the list is unchanged, but the
     * whole list is still redrawn.
     */
    fun removeItem(deepLink: DeepLink) {
        list.remove(deepLink)
        notifyDataSetChanged()
    }
}
