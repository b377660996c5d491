/*
 * Opens a caller-chosen navigation graph in this activity's NavHostFragment: createIntent writes
 * the graph id and optional start arguments as extras, and onCreate reads them back and passes
 * both to setGraph.
 */
package com.welvono.sdk

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment

class TravelSdkActivity : AppCompatActivity(R.layout.ta_activity_sdk) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing extra reads as 0, so an intent without a graph id closes the activity and
        // returns before the fragment is touched.
        val graphId = intent.getIntExtra(GRAPH_ID_KEY, 0).takeIf { it != 0 } ?: run { finish(); return }

        val navHost = supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        navHost.navController.setGraph(graphId, intent.getBundleExtra(START_ARGS_KEY))
    }

    companion object {

        private const val GRAPH_ID_KEY = "graph_id"
        private const val START_ARGS_KEY = "start_args_key"

        fun createIntent(context: Context, graphId: Int, startArgs: Bundle?): Intent =
            Intent(context, TravelSdkActivity::class.java)
                .putExtra(GRAPH_ID_KEY, graphId)
                .putExtra(START_ARGS_KEY, startArgs)
    }
}
