package com.welvono.sdk.flights.ui.viewmodels

import android.content.Context
import androidx.lifecycle.viewModelScope
import data.ConnectivityMonitor
import com.welvono.sdk.internal.ui.base.BaseViewModel
import java.net.URLEncoder
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * Buy screen: asks the booking link of the chosen proposal and hands it to the web view as a
 * one-shot [State.Loaded] (its side effect). [UiState] carries progress and the last error;
 * Retry repeats the last Load.
 */
internal class BuyTicketViewModel(
    private val context: Context,
    private val connectivity: ConnectivityMonitor,
) : BaseViewModel<BuyTicketViewModel.Intention, BuyTicketViewModel.UiState, BuyTicketViewModel.State>() {

    sealed class Intention {
        /** [navProposalId], when set, names the proposal; [proposalId] is the shared choice. */
        class Load(val agentName: String, val proposalId: String, val navProposalId: String) : Intention()
        object Retry : Intention()
        class Failed(val error: Throwable) : Intention()
        object Done : Intention()
    }

    data class UiState(
        val error: Throwable? = null,
        val progress: Boolean = false,
    )

    sealed class State {
        /** [body] is the link's parameters as `k=v&...`, url-encoded. */
        class Loaded(val url: String, val method: String, val body: String) : State()
    }

    override val _state: MutableStateFlow<UiState> = MutableStateFlow(UiState())

    private var lastLoad: Intention.Load? = null
    private var job: Job? = null

    override fun reduce(intent: Intention): UiState = when (intent) {
        is Intention.Load -> {
            lastLoad = intent
            load(intent)
            UiState(error = null, progress = true)
        }

        Intention.Retry -> {
            val last = lastLoad
            if (last == null) state.value else {
                load(last)
                UiState(error = null, progress = true)
            }
        }

        is Intention.Failed -> UiState(error = intent.error, progress = false)
        Intention.Done -> UiState(error = null, progress = false)
    }

    private fun load(request: Intention.Load) {
        val proposalId = request.navProposalId.ifEmpty { request.proposalId }
        job?.cancel()
        job = viewModelScope.launch {
            connectivity.getBuyLink(request.agentName, proposalId)
                .onSuccess { link ->
                    val body = link.params.entries.joinToString("&") { (key, value) ->
                        "${encode(key)}=${encode(value)}"
                    }
                    sideEffectChannel.trySend(State.Loaded(link.url, link.method.uppercase(), body))
                    intentions.trySend(Intention.Done)
                }
                .onFailure { intentions.trySend(Intention.Failed(it)) }
        }
    }

    private fun encode(value: String): String = URLEncoder.encode(value, Charsets.UTF_8.name())
}
