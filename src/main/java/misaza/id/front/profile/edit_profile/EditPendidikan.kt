/*
 * Lets the user edit the education part of a profile and save it to the server. onCreate inflates
 * the binding and then runs initData, setClickListeners and populateForm in that order. initData
 * loads the cached profile, helpers and spinner adapter, and populateForm copies the saved values
 * into the form. validateAndSave checks the fields, writes them into the shared profile object and
 * starts UpdatePendidikanTask. That task encrypts a JSON body, posts it, decrypts the reply, and
 * on success stores the profile back into the session before showing a result dialog.
 */
package misaza.id.front.profile.edit_profile

import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Point
import android.os.AsyncTask
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.ArrayAdapter
import app.binding.ProfileEditEducationBinding
import util.ActivityUtils
import api.ApiClient
import base.BaseActivity
import org.json.JSONObject
import misaza.id.AppController
import misaza.id.R
import misaza.id.data.model.profile.Pendidikan
import misaza.id.data.model.profile.ProfileJSON
import misaza.id.front.profile.EditCVTaaruf
import misaza.id.helper.SessionPreferences
import misaza.id.helper.UserPreferences

class EditPendidikan : BaseActivity() {

  private lateinit var binding: ProfileEditEducationBinding
  private lateinit var progressDialog: ProgressDialog
  private lateinit var preferences: UserPreferences
  private lateinit var session: SessionPreferences
  private val tag = EditPendidikan::class.java.simpleName
  /**
   * Starts as an empty ProfileJSON and is replaced by the session copy in initData when one
   * exists. validateAndSave mutates it and the task reads it, so the task sends whatever was last
   * written here.
   */
  var profile: ProfileJSON = ProfileJSON()
  /**
   * Built from the education resource array and used here only to map a stored education text to
   * its spinner position.
   */
  private lateinit var adapter: ArrayAdapter<CharSequence>

  /**
   * onPreExecute builds the encrypted payload on the main thread because it reads views.
   * doInBackground does the network call and onPostExecute handles the reply. Its fields hold
   * per-run state, and validateAndSave creates a fresh instance for each save.
   */
  inner class UpdatePendidikanTask : AsyncTask<Void?, Void?, String?>() {

    private val pendidikanData = JSONObject()
    private val params = JSONObject()
    private val payload = JSONObject()
    private var result: String? = null

    // Returns early once the activity is no longer valid. A reply counts as usable only when it is
    // non-null, non-empty and contains "hasil"; any other reply gets the generic server-error
    // dialog. Inside a usable reply, a status of "1" (case-insensitive) is success and anything
    // else shows the server's "hasil" text.
    private fun handleResponse(s: String?) {
      super.onPostExecute(s)
      this@EditPendidikan.let {
        if (!ActivityUtils.isActivityValid(this@EditPendidikan)) return@let
        dismissProgress()

        if (s != null
          && s.isNotEmpty()
          && s.contains("hasil")
        ) {
          val res = JSONObject(s)
          val prestasiStatus = res.getString("status")
          if (prestasiStatus.equals("1", true)) {
            // The profile is persisted only after the server confirms, so the cached copy stays in
            // step with the server.
            session.saveProfile(profile)

            // Show Success
            val builder = AlertDialog.Builder(this@EditPendidikan)
            // Not cancelable, so the user has to tap Ok, which opens EditCVTaaruf.
            builder.setCancelable(false)
            builder.setMessage("Yai !!, Pendidikan berhasil diperbarui")
            builder.setPositiveButton("Ok") { _: DialogInterface?, _: Int ->
              EditCVTaaruf.start(this@EditPendidikan)
            }
            // show dialog now
            if (this@EditPendidikan.isFinishing) {
              onBackPressed()
            }
            else {
              builder.show()
            }
          } else {
            // Show Error
            val builder = AlertDialog.Builder(this@EditPendidikan)
            builder.setCancelable(true)
            builder.setTitle("Error")
            builder.setMessage(res.getString("hasil"))
            // Ok only closes the dialog. Exit starts the home screen through ACTION_MAIN with
            // CATEGORY_HOME, which sends the app to the background.
            builder.setPositiveButton("Ok") { _, _ -> }
              .setNegativeButton("Exit") { _: DialogInterface?, _: Int ->
                val startMain = Intent(Intent.ACTION_MAIN)
                startMain.addCategory(Intent.CATEGORY_HOME)
                startMain.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(startMain)
              }
            // show dialog now
            if (this@EditPendidikan.isFinishing) {
              onBackPressed()
            }
            else {
              builder.show()
            }
          }
        } else {
          val builder = AlertDialog.Builder(this@EditPendidikan)
          builder.setCancelable(true)
          builder.setTitle("Error")
          builder.setMessage("Server sedang gangguan, coba lagi beberapa saat.")
          builder.setPositiveButton("Ok") { _, _ -> }
            .setNegativeButton("Exit") { _: DialogInterface?, _: Int ->
              val startMain = Intent(Intent.ACTION_MAIN)
              startMain.addCategory(Intent.CATEGORY_HOME)
              startMain.flags = Intent.FLAG_ACTIVITY_NEW_TASK
              startActivity(startMain)
            }
          // show dialog now
          if (this@EditPendidikan.isFinishing) {
            onBackPressed()
          }
          else {
            builder.show()
          }
        }
      } ?: EditCVTaaruf.start(this@EditPendidikan)
    }

    // Runs off the main thread. It posts to session.baseUrl plus the update path and decrypts the
    // reply with the same key string that onPreExecute used to encrypt.
    override fun doInBackground(vararg voids: Void?): String? {
      result =
      ApiClient.decrypt(
        "${preferences.religionStatus}id.app.taarufnikah",
        ApiClient.post(payload.toString(), session.baseUrl + ApiClient.UPDATE_PENDIDIKAN_PATH)
      )

      return result
    }

    override fun onPostExecute(s: String?) {
      handleResponse(s)
    }

    override fun onPreExecute() {
      super.onPreExecute()
      progressDialog.setMessage(getString(R.string.updating_pendidikan))
      showProgress()
      // The spinner index goes as a string into pendidikan_search, while pendidikan carries the
      // item text; for example, the third item gives "2".
      val selected = binding.pendiikanEdit.selectedItemPosition.toString()

      // The nested education values are serialized with toString and embedded as pendidikan_json,
      // so that field is a JSON string inside the outer JSON.
      pendidikanData.put("pendidikan", profile.pendidikanJson?.pendidikan)
      pendidikanData.put("hafalan", profile.pendidikanJson?.hafalan)
      pendidikanData.put("keahlian", profile.pendidikanJson?.keahlian)
      pendidikanData.put("prestasi", profile.pendidikanJson?.prestasi)
      pendidikanData.put("keilmuan", profile.pendidikanJson?.keilmuan)
      pendidikanData.put("keterangan", profile.pendidikanJson?.keterangan)

      params.put("token", preferences.tokenPermission)
      params.put("auth", profile.token)
      params.put("id_user", profile.iduser)
      params.put("last_login", ApiClient.getCurrentDate())
      params.put("email", profile.email)
      params.put("pendidikan", profile.pendidikan)
      params.put("pendidikan_search", selected)
      params.put("pendidikan_json", pendidikanData.toString())
      params.put("siap_taaruf", profile.computeSiapTaaruf())

      // Encoded request body sent in the background
      val encode =
      ApiClient.encrypt(
        "${preferences.religionStatus}id.app.taarufnikah",
        params.toString()
      )
      payload.put("data", encode)
    }
  }

  companion object Launcher {
    fun start(activity: Context?) {
      // A null context is silently ignored.
      if (activity != null) {
        val intent = Intent(
          activity,
          EditPendidikan::class.java
        )
        activity.startActivity(intent)
      }
    }
  }

  /**
   * Walks up from child, adding each view's left and top until the parent is parentView, which
   * gives the child's position in parentView's coordinates. For example, a field at top 40 inside
   * a layout at top 300 within the scroll container gives y = 340. The view must sit below
   * parentView, since every parent on the way is cast to ViewGroup.
   */
  private fun addParentOffsets(
    parentView: ViewGroup,
    parent: ViewParent,
    child: View,
    offset: Point,
  ) {
    val group: ViewGroup = parent as ViewGroup
    offset.x += child.left
    offset.y += child.top
    if (group != parentView) {
      addParentOffsets(
        parentView,
        group.parent,
        group,
        offset
      )
    }
  }

  private fun dismissProgress() {
    // Skips dismissal while the activity is finishing and when the dialog is not showing.
    if (this.isFinishing.not()) {
      if (progressDialog.isShowing) {
        progressDialog.dismiss()
      }
    }
  }

  private fun scrollToView(view: View) {
    val offset = Point()
    addParentOffsets(binding.scrollContainerPendidikan, view.parent, view, offset)
    // Only the vertical offset is used; the x sum is ignored.
    binding.scrollContainerPendidikan.smoothScrollTo(0, offset.y)
  }

  private fun showProgress() {
    if (progressDialog.isShowing.not()) progressDialog.show()
  }

  fun setClickListeners() {
    // Opens EditCVTaaruf without finishing this activity.
    binding.backButton.setOnClickListener {
      val profile = Intent(
        this,
        EditCVTaaruf::class.java
      )
      startActivity(profile)
    }
    binding.saveButton.setOnClickListener { validateAndSave() }
  }

  fun initData() {
    // @formatter:off
    AppController.appContext?.apply {
      session = SessionPreferences.getInstance(this@EditPendidikan)
      preferences = UserPreferences.getInstance(this@EditPendidikan)
      // Get profile
      session.profile?.let {
        profile = it
      }
      // Progress Dialog
      progressDialog = ProgressDialog(this@EditPendidikan)
      // Cancelable, so the user can hide the progress dialog while the request keeps running; the
      // task still completes and handles the reply.
      progressDialog.setCancelable(true)
      // @formatter:on

      adapter =
        ArrayAdapter.createFromResource(
          this@apply,
          R.array.android_dropdown_pendidikan,
          android.R.layout.simple_spinner_dropdown_item
        )
      binding.pendiikanEdit.requestFocus()
    }
  }

  /**
   * Copies only non-null values into the form. The spinner is set by finding the stored education
   * text in the adapter's array.
   */
  fun populateForm() {
    // @formatter:off
    AppController.appContext?.apply {
      // set spinner value
      profile.pendidikan?.let {
        binding.pendiikanEdit.setSelection(adapter.getPosition(it))
      }

      profile.pendidikanJson?.let {
        // Hafalan
        it.hafalan?.let { value ->
          binding.hafalanPendidikanText.setText(value)
        }
        // Keahlian
        it.keahlian?.let { value ->
          binding.keahlianPendidikanText.setText(value)
        }
        // Prestasi
        it.prestasi?.let { value ->
          binding.prestasiPendidikanText.setText(value)
        }
        // Keilmuan
        it.keilmuan?.let { value ->
          binding.keilmuanPendidikanText.setText(value)
        }
        // Keterangan
        it.keterangan?.let { value ->
          binding.keteranganPendidikanText.setText(value)
        }
      }
    }
    // @formatter:on
  }

  /**
   * Checks the fields in order and stops at the first failure, which shows an alert, focuses the
   * field and scrolls to it. Hafalan, keahlian and prestasi need at least 5 characters. Keilmuan
   * and keterangan may be empty, but if filled they also need 5; for example "abc" is rejected and
   * "" is accepted. The education choice must not be empty or equal, ignoring case, to the prompt
   * string.
   */
  fun validateAndSave() {
    binding.apply {
      val pendidikan = pendiikanEdit.selectedItem.toString()
      val hafalan = hafalanPendidikanText.text.toString()
      val keahlian = keahlianPendidikanText.text.toString()
      val prestasi = prestasiPendidikanText.text.toString()
      val keilmuan = keilmuanPendidikanText.text.toString()
      val keterangan = keteranganPendidikanText.text.toString()

      if (pendidikan.isEmpty()
        || pendidikan.equals(
          "Pilih Pendidikan Terakhir", ignoreCase = true
        )
      ) {
        showAlert("Mohon pilih pendidikan dengan benar..")
        pendiikanEdit.requestFocus()
        scrollToView(pendiikanEdit)
      }
      else if (hafalan.isEmpty()
        || hafalan.length < 5
      ) {
        showAlert("Mohon isi hafalan dengan lengkap..")
        hafalanPendidikanText.requestFocus()
        scrollToView(hafalanPendidikanText)
      }
      else if (keahlian.isEmpty()
        || keahlian.length < 5
      ) {
        showAlert("Mohon isi keahlian dengan lengkap..")
        keahlianPendidikanText.requestFocus()
        scrollToView(keahlianPendidikanText)
      }
      else if (prestasi.isEmpty()
        || prestasi.length < 5
      ) {
        showAlert("Mohon isi prestasi dengan lengkap..")
        prestasiPendidikanText.requestFocus()
        scrollToView(prestasiPendidikanText)
      }
      else if (keilmuan.isNotEmpty()
        && keilmuan.length < 5
      ) {
        showAlert("Mohon isi Keilmuan dengan lengkap..")
        keilmuanPendidikanText.requestFocus()
        scrollToView(keilmuanPendidikanText)
      }
      else if (keterangan.isNotEmpty()
        && keterangan.length < 5
      ) {
        showAlert("Mohon isi keterangan dengan lengkap..")
        keteranganPendidikanText.requestFocus()
        scrollToView(keteranganPendidikanText)
      }
      else {
        // Everything is fine
        // update profile object
        val pendidikanData =
          Pendidikan().apply {
            this.pendidikan = pendidikan
            this.hafalan = hafalan
            this.keahlian = keahlian
            this.prestasi = prestasi
            this.keilmuan = keilmuan
            this.keterangan = keterangan
          }
        profile.pendidikanJson = pendidikanData
        profile.pendidikan = pendidikan

        // Updating profile
        UpdatePendidikanTask().execute()
      }
    }
  }

  fun showAlert(message: String) {
    // Uses the AppCompat dialog and cannot be cancelled; Ok only closes it.
    val builder = androidx.appcompat.app.AlertDialog.Builder(this)
    builder.setMessage(message)
    builder.setPositiveButton("Ok") { _: DialogInterface?, _: Int -> }
    builder.setCancelable(false)
    builder.show()
  }

  /**
   * Back always opens EditCVTaaruf instead of the default finish. handleResponse also calls this
   * when the activity is finishing.
   */
  override fun onBackPressed() {
    EditCVTaaruf.start(this)
  }

  protected override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // The binding must exist before initData, because initData focuses the spinner. initData must
    // run before populateForm, which needs profile and adapter.
    binding = ProfileEditEducationBinding.inflate(
      layoutInflater
    )
    setContentView(binding.root)
    initData()
    setClickListeners()
    populateForm()
  }
}
