/*
 * Requests runtime permissions and returns a Single result: permissions already granted resolve at
 * once, while others open the system dialog and wait on a subject that onPermissionResult feeds.
 * The activity must forward its permission callback to onPermissionResult, or the pending Single
 * never emits. Results are filtered by permission, so requests for different permissions resolve
 * independently.
 */
package ru.obmetec.easymusic.common

import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import ru.obmetec.easymusic.ActivityProvider

class PermissionManager(private val activityProvider: ActivityProvider): PermissionRequester {

    /**
     * Has no replay, so only results emitted after a request's Single is subscribed reach it.
     */
    private val permissionSubject = PublishSubject.create<PermissionResult>()

    override fun request(permission: Permission): Single<PermissionResult> {
        return if (ContextCompat.checkSelfPermission(activityProvider(), permission.name) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activityProvider(), arrayOf(permission.name), permission.code)
            permissionSubject
                .filter(PermissionMatcher<PermissionResult>(permission))
                .take(1)
                .singleOrError()
        } else {
            Single.just<PermissionResult>(permission.granted())
        }
    }

    fun onPermissionResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (requestCode == Permission.ReadExternalStoragePermission.code || requestCode == Permission.WriteExternalStoragePermission.code) {
            // An empty grantResults, as when the dialog is dismissed, counts as denied.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                permissionSubject.onNext(Permission.fromCode(requestCode).granted())
            } else {
                permissionSubject.onNext(Permission.fromCode(requestCode).denied())
            }
        }
    }

}
