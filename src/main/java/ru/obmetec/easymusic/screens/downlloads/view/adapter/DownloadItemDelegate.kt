/*
 * Renders DownloadItem rows and wires their interactions. A tap opens the downloaded file in
 * another app through a FileProvider URI. A long press asks whether to delete the entry. Both that
 * dialog and the missing-file dialog end in deleteFromDownloader. Each call takes a fresh Context
 * from activityProvider.
 */
package ru.obmetec.easymusic.screens.downlloads.view.adapter

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import io.reactivex.functions.Consumer
import ru.obmetec.easymusic.ActivityProvider
import ru.obmetec.easymusic.R
import ru.obmetec.easymusic.analytics.Analytics
import ru.obmetec.easymusic.databinding.DownloadItemBinding
import ru.obmetec.easymusic.download.DownloadManager
import ru.obmetec.easymusic.screens.info.ListItem
import ru.obmetec.easymusic.screens.downloads.DownloadItem
import java.io.File

class DownloadItemDelegate(
        private val activityProvider: ActivityProvider, private val downloader: DownloadManager) : AbsListItemAdapterDelegate<DownloadItem, ListItem, DownloadViewHolder>() {

    // Creates the view holder for a download row
    override fun onCreateViewHolder(parent: ViewGroup): DownloadViewHolder {
        return DownloadViewHolder(DownloadItemBinding
                .inflate(LayoutInflater.from(parent.context), parent, false))
    }

    // Handles only download items
    override fun isForViewType(item: ListItem, items: MutableList<ListItem>, position: Int):Boolean {
        return item is DownloadItem
    }

    // Binds the item and its click handlers
    override fun onBindViewHolder(item: DownloadItem, viewHolder: DownloadViewHolder, payloads: MutableList<Any>) {
        // The data-bound layout reads the row's fields from the item itself.
        viewHolder.binding.setViewModel(item)
        // Listeners are replaced on every bind, so a recycled holder always acts on the item it
        // currently shows.
        viewHolder.itemView.setOnLongClickListener {
            showDeleteDialog(item)
            // Returning true consumes the long press, so the click listener does not also fire.
            true
        }

        viewHolder.itemView.setOnClickListener {
            openFile(item)
        }
    }

    private fun openFile(item: DownloadItem) {
        // The file field is the file path here and in both dialogs.
        val file = File(item.downloadProgress.file)
        if (file.exists()) {
            val mime = MimeTypeMap.getSingleton()
            val intent = Intent(Intent.ACTION_VIEW)
            // The MIME type is always looked up for "mp3", whatever extension the file has.
            val type = mime.getMimeTypeFromExtension("mp3")
            // The authority has to match a provider declared for the app, because getUriForFile
            // resolves the file path through it.
            val fileUri = FileProvider.getUriForFile(activityProvider(), "ru.obmetec.easymusic.provider", file)
            intent.setDataAndType(fileUri, type)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // The receiving app gets read access to this content URI only through this grant.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            try {
                activityProvider().startActivity(intent)
            } catch (t: Throwable) {
                // For example, no installed app can handle the intent; the error is logged and the
                // user sees a toast.
                Analytics.logError("Can't play file", t)
                Toast.makeText(activityProvider(), "Can't play file", Toast.LENGTH_LONG).show()
            }
        } else {
            // If the file is gone, the user is offered removal of its entry, identified by id.
            AlertDialog.Builder(activityProvider()).apply {
                // Only the file name goes into the message, not the full path.
                setMessage(activityProvider().getString(R.string.file_not_exists, File(item.downloadProgress.file).name))
                setCancelable(true)
                setNegativeButton(android.R.string.no, null)
                setPositiveButton(android.R.string.yes) { _, _ ->
                    deleteFromDownloader(item.downloadProgress.id)
                }
            }.show()
        }
    }

    /**
     * Asks for confirmation before removing the entry, and shows the file name in the message.
     */
    private fun showDeleteDialog(item: DownloadItem) {
        AlertDialog.Builder(activityProvider()).apply {
            setMessage(activityProvider().getString(R.string.delete_item, File(item.downloadProgress.file).name))
            setCancelable(true)
            setNegativeButton(android.R.string.no, null)
            setPositiveButton(android.R.string.yes) { _, _ ->
                deleteFromDownloader(item.downloadProgress.id)
            }
        }.show()
    }

    private fun deleteFromDownloader(id: Int) {
        // Success needs no handling here; an error is logged and shown as a short toast.
        downloader.deleteDownload(id).subscribe(EmptyAction, Consumer {
            Analytics.logError("downloads.delete", it)
            Toast.makeText(activityProvider(), R.string.delete_error, Toast.LENGTH_SHORT).show()
        })
    }
}
