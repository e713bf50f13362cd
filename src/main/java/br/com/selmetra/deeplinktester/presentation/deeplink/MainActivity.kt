/*
 * Screen where the user types a deep link, opens it through an ACTION_VIEW intent and keeps a
 * history of opened links. The open button validates the text, opens the link and then saves it
 * through MainViewModel. The save observer reloads the list, and the items observer replaces the
 * adapter and hides the progress bar. The adapter reports taps back through ItemIteraction to fill
 * the field, delete or share an entry, and an ad banner is loaded once on creation.
 */
package br.com.selmetra.deeplinktester.presentation.deeplink

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import br.com.selmetra.deeplinktester.ItemIteraction
import br.com.selmetra.deeplinktester.R
import br.com.selmetra.deeplinktester.adapter.ListaDeepLinkAdapter
import br.com.selmetra.deeplinktester.database.model.DeepLink
import br.com.selmetra.deeplinktester.database.model.RequestState
import br.com.selmetra.deeplinktester.presentation.ViewModelFactory

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.MobileAds

import kotlinx.android.synthetic.main.activity_main.*

class MainActivity: AppCompatActivity(), ItemIteraction {

    private var mAdapter: ListaDeepLinkAdapter? = null

    // Created lazily on first access in onCreate, through ViewModelFactory and scoped to this
    // activity.
    private val viewModel: MainViewModel by lazy {
        ViewModelProviders.of(this, ViewModelFactory).get(MainViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        configList()
        viewModel.listar()
        addObservables()

        bt_open.setOnClickListener {
            if (!validateUri()) return@setOnClickListener
            val link = DeepLink()
            link.uri = et_deeplink.text.toString()
            til_deeplink.error = null
            // The link is saved even when opening fails, because openDeepLink catches its errors
            // and returns normally.
            openDeepLink(link)
            salvar(link)

        }

        loadAd()

    }

    private fun showLoading(){
        pb_loading.visibility = View.VISIBLE
    }

    private fun hideLoading(){
        pb_loading.visibility = View.INVISIBLE
    }

    private fun addObservables() {
        // Loading shows the progress bar, and only Success hides it again via loadList, while
        // Error changes nothing on screen.
        viewModel.items.observe(this, Observer { response ->
            when(response){
                is RequestState.Loading ->{
                    showLoading()

                }
                is RequestState.Success ->{
                    loadList(response.data)

                }
                is RequestState.Error -> {}
            }
        })

        // Every save result triggers a fresh listar, so the history shows the new entry or its
        // updated counter.
        viewModel.save.observe(this, Observer {
        viewModel.listar()
        })

    }

    private fun loadList(list: List<DeepLink>){
        // The adapter receives the list as a MutableList so that removeItem can drop entries in
        // place after a delete.
        mAdapter = ListaDeepLinkAdapter(list as MutableList<DeepLink>, this)
        rv_depplink.adapter = mAdapter
        hideLoading()
    }

    override fun onItemSelected(deepLink: DeepLink) {
        // Picking the entry already in the field shakes the field instead of setting the same text
        // again.
        if (et_deeplink.text.toString() == deepLink.uri){
            shakeEditText()
            return
        }
        til_deeplink.error = null
        et_deeplink.setText(deepLink.uri)

    }

    override fun onDeleteClick(deepLink: DeepLink) {
        viewModel.delete(deepLink)
        // The row is removed from the adapter directly rather than by reloading the list.
        mAdapter?.removeItem(deepLink)
    }

    override fun onShareClick(deepLink: DeepLink) {

        val sendIntent: Intent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, deepLink.uri);
            putExtra(Intent.EXTRA_TITLE, "Deep Link");
            type = "text/plain";
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }

        // The chooser lets the user pick which app receives the uri as plain text.
        startActivity(Intent.createChooser(sendIntent, null))

    }

    private fun loadAd() {
        MobileAds.initialize(this, getString(R.string.admob_app_id))
        val adRequest = AdRequest.Builder().build()
        ad_view.loadAd(adRequest)
    }

    private fun validateUri(): Boolean {
        if (et_deeplink.text.isNullOrEmpty() ){
            til_deeplink.error = getString(R.string.text_type_uri)
            return false
        }

        if (et_deeplink.text.toString().contains("://") &&
            et_deeplink.text.toString().indexOf("://") != 0){
            return true
        }

        til_deeplink.error = getString(R.string.text_invalid_uri)
        return false
    }

    private fun salvar(deepLink: DeepLink) {
        viewModel.save(deepLink)
        hideKeyboard(et_deeplink)
    }

    private fun shakeEditText(){
        val shake:Animation = AnimationUtils.loadAnimation(this, R.anim.shake)
        et_deeplink.startAnimation(shake)
    }

    private fun hideKeyboard(view: View){
        val input = this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        input.hideSoftInputFromWindow(view.windowToken, 0)
    }

    private fun openDeepLink(deepLink: DeepLink) {
        // ActivityNotFoundException, raised when no installed app handles the uri, shows a fixed
        // message, while any other exception shows its own message, which may be null.
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.data = Uri.parse(deepLink.uri)
            startActivity(intent)

        }catch (e: ActivityNotFoundException){
            showAlert(getString(R.string.text_error_incorrect_uri))
        } catch (e: Exception){
            showAlert(e.message)
        }
    }

    private fun showAlert(msg: String?){
        AlertDialog.Builder(this)
            .setMessage(msg)
            .setTitle(R.string.title_alert_error)
            .setPositiveButton(android.R.string.ok,null)
            .show()
    }

    private fun configList() {
        rv_depplink.layoutManager = LinearLayoutManager(this)
        rv_depplink.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))
        // Tells the RecyclerView that its size does not depend on adapter contents, so item
        // changes need not trigger a relayout.
        rv_depplink.setHasFixedSize(true)
    }
}
