package com.welvono.sdk.internal.ui.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * Intentions are reduced one at a time, in the order sent, into the next state; side effects are
 * one-shot events for the screen.
 */
abstract class BaseViewModel<Intent, State, SideEffect> : ViewModel() {

    protected abstract val _state: MutableStateFlow<State>

    // A getter, because a subclass sets _state only after this constructor has run.
    val state: StateFlow<State>
        get() = _state

    val intentions: Channel<Intent> = Channel(Channel.UNLIMITED)

    protected val sideEffectChannel: Channel<SideEffect> = Channel(Channel.BUFFERED)

    val sideEffectFlow: Flow<SideEffect> = sideEffectChannel.receiveAsFlow()

    init {
        viewModelScope.launch {
            for (intent in intentions) {
                _state.value = reduce(intent)
            }
        }
    }

    protected abstract fun reduce(intent: Intent): State
}
