/*
 * Plain holder for the progress row that keeps only its root view.
 */
package ru.obmetec.easymusic.screens.search.view.recycler

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ProgressViewHolder(root: View) : RecyclerView.ViewHolder(root)
