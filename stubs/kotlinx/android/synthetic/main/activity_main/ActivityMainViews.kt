// Stand-in for the view accessors that the Kotlin Android Extensions plugin generates from
// activity_main.xml; that plugin does not load into the Maven build. Each one looks its view up.
package kotlinx.android.synthetic.main.activity_main

import android.app.Activity
import android.widget.Button
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import br.com.selmetra.deeplinktester.R
import com.google.android.gms.ads.AdView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

val Activity.til_deeplink: TextInputLayout get() = findViewById(R.id.til_deeplink)
val Activity.et_deeplink: TextInputEditText get() = findViewById(R.id.et_deeplink)
val Activity.bt_open: Button get() = findViewById(R.id.bt_open)
val Activity.pb_loading: ProgressBar get() = findViewById(R.id.pb_loading)
val Activity.rv_depplink: RecyclerView get() = findViewById(R.id.rv_depplink)
val Activity.ad_view: AdView get() = findViewById(R.id.ad_view)
