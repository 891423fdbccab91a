/*
 * An Android activity for editing the financial section of the user's profile. It fills six text
 * fields from the stored profile, checks them on save, and sends an encrypted update on a
 * background task. onCreate must run loadSession before anything else, because the progress dialog
 * and both preference objects that every later step uses are set there. On save, a new Finansial
 * replaces profile.finansialJson, then FinansialUpdateTask builds and encrypts the request, posts
 * it off the main thread, decrypts the reply, and saves the profile to the session only when the
 * server status is "1".
 */
package misaza.id.front.profile.edit_profile

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.os.AsyncTask
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import base.BaseActivity
import app.binding.FinansialEditBinding
import api.ApiClient
import org.json.JSONObject
import misaza.id.AppController
import misaza.id.R
import misaza.id.data.model.profile.Finansial
import misaza.id.data.model.profile.ProfileJSON
import misaza.id.front.profile.EditCVTaaruf
import misaza.id.helper.SessionPreferences
import misaza.id.helper.UserPreferences
import util.ActivityUtils

class EditKondisiFinansial : BaseActivity() {

	companion object {
		/**
		 * A null context is ignored and no activity is started.
		 */
		fun start(context: Context?) {
			context?.apply { startActivity(Intent(context, EditKondisiFinansial::class.java)) }
		}
	}

	private val tag = EditKondisiFinansial::class.java.simpleName
	/**
	 * Starts as an empty ProfileJSON and is replaced only if the session holds a stored profile;
	 * save changes its finansialJson before the upload result is known.
	 */
	var profile: ProfileJSON = ProfileJSON()
		private set
	private lateinit var pDialog: ProgressDialog
	private lateinit var sessionManager: SessionPreferences
	private lateinit var userPreferences: UserPreferences
	private lateinit var binding: FinansialEditBinding

	/**
	 * Skips dismissing once the activity is finishing.
	 */
	private fun dismissProgress() {
		if (!isFinishing) {
			if (pDialog.isShowing) {
				pDialog.dismiss()
			}
		}
	}

	/**
	 * Example: a field with top 40 inside a layout whose top is 300 in the scroll container gives
	 * offset.y = 40 + 300 = 340, which is then the scroll target.
	 */
	private fun scrollToView(view: View) {
		view.requestFocus()
		val offset = Point()
		accumulateOffset(binding.scrollContainerFinansial, view.parent, view, offset)
		binding.scrollContainerFinansial.smoothScrollTo(0, offset.y)
	}

	private fun showProgress() {
		if (!pDialog.isShowing) {
			pDialog.show()
		}
	}

	/**
	 * Used for optional fields, where an empty value passes but a short one fails: with len 5, ""
	 * gives false and "abc" gives true.
	 */
	private fun isNonEmptyShorterThan(str: String?, len: Int): Boolean =
			str != null && str.isNotEmpty() && str.length < len

	/**
	 * Used for required fields: with len 2, null, "" and "a" give true (rejected) and "ab" gives
	 * false.
	 */
	private fun isEmptyOrShorterThan(str: String?, len: Int): Boolean =
			str == null || str.isEmpty() || str.length < len

	// Sums the positions of the view and its parents up to the given container
	private fun accumulateOffset(stop: ViewGroup, parent: ViewParent, view: View, point: Point) {
		// Each ancestor is cast to ViewGroup, so the view must sit inside stop for the walk to end
		// there.
		val group = parent as ViewGroup
		point.x += view.left
		point.y += view.top
		if (group == stop) return
		accumulateOffset(stop, group.parent, group, point)
	}

	/**
	 * Back navigation starts EditCVTaaruf as a new activity rather than finishing this one;
	 * onBackPressed does the same.
	 */
	fun bindClickListeners() {
		binding.backButton.setOnClickListener {
			startActivity(Intent(this, EditCVTaaruf::class.java))
		}
		binding.saveButton.setOnClickListener {
			save()
		}
	}

	fun loadSession() {
		// The lateinit fields pDialog, sessionManager and userPreferences are set only in this
		// branch, and every later step reads them.
		if (AppController.instance != null) {
			sessionManager = SessionPreferences.getInstance(this)
			userPreferences = UserPreferences.getInstance(this)
			sessionManager.profile?.apply {
				this@EditKondisiFinansial.profile = this
			}

			pDialog = ProgressDialog(this)
			pDialog.setCancelable(true)
			binding.rumahText.requestFocus()
		}
	}

	fun populateFields() {
		if (AppController.instance != null) {
			// Only non-null stored values overwrite a field, and nothing is filled when the
			// profile has no financial data.
			profile.finansialJson?.apply {
				this.rumah?.let { binding.rumahText.setText(it) }
				this.kendaraan?.let { binding.kendaraanText.setText(it) }
				this.tabungan?.let { binding.tabunganText.setText(it) }
				this.rencana?.let { binding.rencanaFinansialText.setText(it) }
				this.usaha?.let { binding.usahaText.setText(it) }
				this.informasiLain?.let { binding.finansialTambahanText.setText(it) }
			}
		}
	}

	fun save() {
		val rumah = binding.rumahText.text.toString()
		val kendaraan = binding.kendaraanText.text.toString()
		val tabungan = binding.tabunganText.text.toString()
		val rencana = binding.rencanaFinansialText.text.toString()
		val usaha = binding.usahaText.text.toString()
		val lain = binding.finansialTambahanText.text.toString()

		// The checks run in order and only the first failure is reported. For example, rumah = "A"
		// stops here even if every other field is also invalid.
		when {
			isEmptyOrShorterThan(rumah, 2) -> {
				showMessage("Mohon di isi dengan lengkap..")
				scrollToView(binding.rumahText)
			}
			isEmptyOrShorterThan(kendaraan, 2) -> {
				showMessage("Mohon di isi dengan lengkap..")
				scrollToView(binding.kendaraanText)
			}
			// Savings and plans need at least 5 characters, while house and vehicle need only 2.
			isEmptyOrShorterThan(tabungan, 5) -> {
				showMessage("Mohon di isi dan deskripsikan dengan lengkap..")
				scrollToView(binding.tabunganText)
			}
			isEmptyOrShorterThan(rencana, 5) -> {
				showMessage("Mohon di isi  dan deskripsikan dengan lengkap..")
				scrollToView(binding.rencanaFinansialText)
			}
			// Business and extra info may be left empty, but a value of 1 to 4 characters is
			// rejected.
			isNonEmptyShorterThan(usaha, 5) -> {
				showMessage("Mohon di isi rencana kedepan dan deskripsikan dengan lengkap..")
				scrollToView(binding.usahaText)
			}
			isNonEmptyShorterThan(lain, 5) -> {
				showMessage("Mohon di isi dan deskripsikan dengan lengkap..")
				scrollToView(binding.finansialTambahanText)
			}
			else -> {
				val finansial = Finansial()
				finansial.let {
					it.rumah = rumah
					it.kendaraan = kendaraan
					it.tabungan = tabungan
					it.rencana = rencana
					it.usaha = usaha
					it.informasiLain = lain
				}
				// The in-memory profile now holds the edited data, and onPreExecute reads it from
				// here to build the request.
				profile.finansialJson = finansial

				val task = FinansialUpdateTask()
				task.execute()
			}
		}
	}

	fun showMessage(message: String) {
		val builder = AlertDialog.Builder(this)
		builder.setMessage(message)
		builder.setPositiveButton("Ok") { _, _ -> }
		builder.setCancelable(false)
		builder.show()
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		binding = FinansialEditBinding.inflate(layoutInflater)
		val view = binding.root
		setContentView(view)

		// Order matters: populateFields reads the profile that loadSession takes from the session.
		loadSession()
		bindClickListeners()
		populateFields()
	}

	/**
	 * Does not call super, so back always opens EditCVTaaruf instead of closing this screen.
	 */
	override fun onBackPressed() {
		startActivity(Intent(this, EditCVTaaruf::class.java))
	}

	/**
	 * The inner class reads the activity's profile, preferences and dialog directly.
	 */
	@SuppressLint("StaticFieldLeak")
	inner class FinansialUpdateTask : AsyncTask<Void, Void, String>() {

		private var response: String? = null
		private val body = JSONObject()
		private val element = JSONObject()
		private val root = JSONObject()

		override fun onPreExecute() {
			super.onPreExecute()
			pDialog.setMessage(getString(R.string.updating_finansial))
			showProgress()

			// org.json drops a key when put is given a null value, so null fields are left out of
			// the element.
			element.let {
				it.put("rumah", profile.finansialJson?.rumah)
				it.put("kendaraan", profile.finansialJson?.kendaraan)
				it.put("tabungan", profile.finansialJson?.tabungan)
				it.put("rencana", profile.finansialJson?.rencana)
				it.put("usaha", profile.finansialJson?.usaha)
				it.put("informasi_lain", profile.finansialJson?.informasiLain)
			}
			body.let {
				it.put("token", userPreferences.tokenPermission)
				it.put("auth", profile.token)
				it.put("id_user", profile.iduser)
				it.put("last_login", ApiClient.getCurrentDate())
				it.put("email", profile.email)
				// The financial object is sent as a JSON string nested inside the body, not as a
				// nested object.
				it.put("finansial_json", element.toString())
				it.put("siap_taaruf", profile.computeSiapTaaruf())
			}
			// The key is built from religionStatus plus a fixed suffix, and doInBackground must
			// build the same key to read the reply.
			val key = userPreferences.religionStatus.plus("id.app.taarufnikah")
			val content = body.toString()
			val encData = ApiClient.encrypt(key, content)
			root.put("data", encData)
		}

		override fun doInBackground(vararg params: Void?): String? {
			val key = userPreferences.religionStatus.plus("id.app.taarufnikah")
			val payload = root.toString()
			val url = sessionManager.baseUrl
			// The post result is passed straight to decrypt, and its output becomes the task
			// result handed to onPostExecute.
			response = ApiClient.decrypt(key, ApiClient.post(payload, url + ApiClient.UPDATE_FINANSIAL_PATH))

			return response
		}

		override fun onPostExecute(result: String?) {
			super.onPostExecute(result)
			val status: JSONObject?
			var msg: String = ""

			this@EditKondisiFinansial.let {
				if (!ActivityUtils.isActivityValid(it)) return
				it.dismissProgress()

				// Any reply that is null, empty or lacks the text "hasil" is treated as a server
				// failure.
				if (result == null || result.isEmpty() || !result.contains("hasil")) {
					val builder = AlertDialog.Builder(it)
					builder.setCancelable(true)
					builder.setTitle("Error")
					builder.setMessage("Server sedang gangguan, coba lagi beberapa saat.")
					builder.setPositiveButton("Ok") { _, _ -> }
							.setNegativeButton("Exit") { _, _ ->
								val exit = Intent(Intent.ACTION_MAIN)
								exit.addCategory(Intent.CATEGORY_HOME)
								exit.flags = Intent.FLAG_ACTIVITY_NEW_TASK
								it.startActivity(exit)
							}

					// While the activity is finishing, it navigates back instead of showing the
					// dialog.
					if (it.isFinishing) {
						it.onBackPressed()
					}
					else {
						builder.show()
					}
				}
				else {
					status = JSONObject(result)
					// The status value is compared case-insensitively with "1".
					msg = status.getString("status")

					if (msg.equals("1", true)) {
						// The profile is written back to the session only after the server
						// confirms the update.
						it.sessionManager.saveProfile(it.profile)

						val builder = AlertDialog.Builder(it)
						builder.setCancelable(false)
						builder.setMessage("Yai !!, informasi finansial berhasil diperbarui")
						// Confirming the success dialog opens EditCVTaaruf.
						builder.setPositiveButton("Ok") { _, _ ->
							EditCVTaaruf.start(it)
						}

						if (it.isFinishing) {
							it.onBackPressed()
						}
						else {
							builder.show()
						}
					}
					else {
						val builder = AlertDialog.Builder(it)
						builder.setCancelable(true)
						builder.setTitle("Error")
						// On a non-success status, the dialog shows the server's "hasil" field as
						// the error text.
						builder.setMessage(status.getString("hasil"))
						builder.setPositiveButton("Ok") { _, _ -> }
								.setNegativeButton("Exit") { _, _ ->
									val exit = Intent(Intent.ACTION_MAIN)
									exit.addCategory(Intent.CATEGORY_HOME)
									exit.flags = Intent.FLAG_ACTIVITY_NEW_TASK
									it.startActivity(exit)
								}

						if (it.isFinishing) {
							it.onBackPressed()
						}
						else {
							builder.show()
						}
					}
				}
			} ?: EditCVTaaruf.start(this@EditKondisiFinansial)
		}
	}
}
