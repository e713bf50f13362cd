/*
 * Keeps the running Application in a static field set in onCreate, so getInstance works only after
 * Android has created the app.
 */
package br.com.selmetra.deeplinktester

import android.app.Application

class DeeplinkApp : Application(){

    override fun onCreate() {
        super.onCreate()
        instance = this
    }

    companion object {
        private lateinit var instance: DeeplinkApp

        fun getInstance(): DeeplinkApp {
            return instance
        }
    }
}
