package com.welvono.sdk.flights.usecases.impl

import android.content.Context
import android.net.ConnectivityManager
import api.BuyTicketApi
import app.flights.BuyTicketLinkDTO
import com.welvono.sdk.flights.services.response.toFareInfo
import com.welvono.sdk.internal.core.prefs.common.CommonPreferences
import com.welvono.sdk.internal.network.utils.handleResponse
import data.ConnectivityMonitor
import network.NetworkError

/**
 * The booking redirect of a proposal. Asked only when the device is online; sent with the chosen
 * language and currency, the stored device id and the host app's package name.
 */
internal class BuyTicketUseCaseImpl(
    private val context: Context,
    private val prefs: CommonPreferences,
    private val api: BuyTicketApi,
) : ConnectivityMonitor {

    /**
     * True when the active network is connected. Without permission to read the network state the
     * device is taken to be online, and the request itself decides.
     */
    @Suppress("DEPRECATION")
    override fun isConnected(): Boolean {
        val manager = context.getSystemService(ConnectivityManager::class.java) ?: return true
        return try {
            manager.activeNetworkInfo?.isConnected == true
        } catch (e: SecurityException) {
            true
        }
    }

    override suspend fun getBuyLink(agentName: String, proposalId: String): Result<BuyTicketLinkDTO> {
        if (!isConnected()) return Result.failure(NetworkError.NoInternet())
        return api.getBuyLink(
            agentName = agentName,
            proposalId = proposalId,
            locale = prefs.selectedLanguage,
            currency = prefs.selectedCurrency?.code,
            deviceId = prefs.deviceId,
            appId = context.packageName,
        ).handleResponse { body, _ -> body.toFareInfo() }
    }
}
