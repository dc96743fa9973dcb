/*
 * Drives the player screen for one track. It exposes the track fields and cover, a play icon, seek
 * progress and download progress, and forwards seek, play/pause, stop and download clicks to the
 * player and the download manager. Seek progress follows playback through allowFollowTrack, which
 * switches to a fresh stream from PositionChangesMapper each time its flag changes. Download state
 * for model.url is fed in from getDownload and urlProgress. Stopping emits on stopEvents and then
 * clears the long-lived subscriptions.
 */
package ru.obmetec.easymusic.screens.player

import android.view.View
import android.widget.SeekBar
import androidx.lifecycle.MutableLiveData
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposables
import io.reactivex.internal.disposables.SequentialDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import ru.obmetec.easymusic.ActivityProvider
import ru.obmetec.easymusic.R
import ru.obmetec.easymusic.common.BaseViewModel
import ru.obmetec.easymusic.common.Permission
import ru.obmetec.easymusic.common.PermissionRequester
import ru.obmetec.easymusic.common.createIntLiveData
import ru.obmetec.easymusic.analytics.Analytics
import ru.obmetec.easymusic.audio.Audio
import ru.obmetec.easymusic.download.DownloadManager
import ru.obmetec.easymusic.download.DownloadProgress
import ru.obmetec.easymusic.download.getDownload
import ru.obmetec.easymusic.download.urlProgress
import ru.obmetec.easymusic.services.quota.DownloadQuota
import ru.obmetec.easymusic.screens.limitdialog.LimitExceededDialog
import ru.obmetec.easymusic.services.audio.AudioPlayer
import ru.obmetec.easymusic.services.audio.isPlayingChanges

/**
 * Player screen state for one Audio. Long-lived streams end with the view model, while download
 * and permission work shares downloadDisposable.
 */
class TrackViewModel(
		internal val model: Audio,
		internal val audioService: AudioPlayer,
		internal val downloader: DownloadManager,
		private val permissionProvider: PermissionRequester,
		internal val restrictionManager: DownloadQuota,
		private val adDialogManager: LimitExceededDialog,
		internal val activityProvider: ActivityProvider
) : BaseViewModel() {

	val trackTitle = model.title

	val trackArtist = model.artist

	private val durationSeconds = model.duration

	/**
	 * Construction throws NoSuchElementException when model.images is empty.
	 */
	val coverUrl = model.images.first()

	val seekProgress = createIntLiveData()

	/**
	 * Converts the seconds from the model, so 215 s becomes 215000 ms.
	 */
	val durationMillis = durationSeconds * 1000

	val downloadState = MutableLiveData<DownloadProgress>()

	// Holds the current download or permission request; a new one disposes the previous
	private val downloadDisposable = SequentialDisposable()

	/**
	 * Shows the pause icon until the player's first playing-state value arrives.
	 */
	val playIcon = createIntLiveData(R.drawable.ic_pause_black_24dp)

	/**
	 * Starting at false gives combineLatest a seeking value at once, so it emits as soon as the
	 * player reports its playing state.
	 */
	private val seekingChanges = BehaviorSubject.createDefault(false)
	/**
	 * Emits only when the combined flag really changes, so the switchMap below restarts its inner
	 * stream only then.
	 */
	private val allowFollowTrack: Observable<Boolean> =
			Observable.combineLatest(
					seekingChanges,
					audioService.isPlayingChanges(),
					FollowTrackCombiner
			)
					.distinctUntilChanged()

	/**
	 * Subscribers receive only stops made after they subscribe; earlier ones are not replayed.
	 */
	private val stopSubject = PublishSubject.create<Unit>()

	val stopEvents: Observable<Unit> = stopSubject

	init {
		audioService.isPlayingChanges()
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(PlayPauseIconUpdater(this))
				.disposeOnClear()

		// switchMap disposes the previous position stream on every new flag. An error reaches
		// IgnoreErrorConsumer and ends this subscription.
		allowFollowTrack
				.switchMap(PositionChangesMapper(this))
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(SeekProgressConsumer(this), IgnoreErrorConsumer)
				.disposeOnClear()

		downloader
				.getDownload(model.url)
				.subscribe(CurrentAudioConsumer(this))
				.disposeOnClear()

		downloader
				.urlProgress(model.url)
				.subscribe(SelectedAudioConsumer(this))
				.disposeOnClear()
	}

	/**
	 * A null state means no download is known, which counts as none active.
	 */
	private fun hasActiveDownload(): Boolean = downloadState.value?.complete == false

	fun onSeekStart(seek: SeekBar) {
		seekingChanges.onNext(true)
	}

	/**
	 * Seeking is marked finished before the jump, so following resumes from the new position.
	 */
	fun onSeekStop(seek: SeekBar) {
		seekingChanges.onNext(false)
		audioService.seekTo(seek.progress)
		seekProgress.value = seek.progress
	}

	fun onPlayPauseClick(view: View) {
		if (audioService.isPlaying())
			audioService.pause()
		else
			audioService.resume()
	}

	fun onStopClick(view: View) {
		audioService.stop()
		stopSubject.onNext(Unit)
		clearDisposables()
	}

	fun onDownloadClick(view: View) {
		if (hasActiveDownload()) {
			Analytics.trackDownloadStop()
			// hasActiveDownload just returned true, so the value is non-null here.
			val download = downloadState.value!!
			// Cancels by deleting the download. Storing the subscription disposes any earlier
			// request still held.
			downloader
					.deleteDownload(download.id)
					.doOnComplete(ClearAudioAction(this))
					.subscribe()
					.apply { downloadDisposable.update(this) }
		} else {
			// The start is tracked even when the quota blocks it and the dialog is shown instead.
			Analytics.trackDownloadStart(trackTitle, trackArtist)
			if (restrictionManager.canDownload()) {
				// Downloading begins only after the write-storage permission result arrives, and
				// failures go to DownloadErrorConsumer.
				permissionProvider.request(Permission.WriteExternalStoragePermission)
						.flatMap(DownloadStarter(this))
						.subscribe(NoOpConsumer, DownloadErrorConsumer(this))
						.apply { downloadDisposable.update(this) }
			} else {
				adDialogManager.show()
			}
		}

	}

	override fun onCleared() {
		super.onCleared()
		// downloadDisposable is not registered with disposeOnClear, so it is disposed here by
		// swapping in an empty disposable.
		downloadDisposable.update(Disposables.empty())
	}
}
