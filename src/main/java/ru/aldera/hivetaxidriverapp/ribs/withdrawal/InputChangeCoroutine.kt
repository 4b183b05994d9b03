/*
 * Cleans raw amount text into a decimal string and stores it in the loaded screen state, together
 * with a validity flag; other states are left untouched.
 */
package ru.aldera.hivetaxidriverapp.ribs.withdrawal

import java.math.BigDecimal
import app.withdrawal2.WithdrawalScreenState

internal class InputChangeCoroutine(
    private val interactor: WithdrawalInteractor,
    private val input: String,
) {

    fun run() {
        val currentState = interactor.stateFlow.value.screenState
        if (currentState !is WithdrawalScreenState.Loaded) return
        // Input stops once two digits follow the decimal point
        val dotIndex = 3
        var result = ""
        var dotPassed = false
        for (i in input.indices) {
            var c = input[i]
            if (!c.isDigit() && c != ',' && c != '.') continue
            // Stops once the point sits three places from the end, meaning two decimals are
            // already kept. For input "1,2.559" the result goes 1, 1., 1.2, 1.25 and then breaks.
            val costIndex = result.length - dotIndex
            if (costIndex in 0..result.lastIndex && result[costIndex] == '.') break
            if (c == ',') c = '.'
            if (c == '.' && dotPassed) continue
            if (c == '.') dotPassed = true
            result += c
        }
        // A leading point is dropped, so ".5" becomes "5".
        if (result.isNotEmpty() && result[0] == '.') result = result.substring(1)
        val isSuccess = when {
            result.isEmpty() -> false
            result.last() == '.' -> false
            // Amounts above the first value of balanceRange are marked invalid.
            BigDecimal(result) > interactor.balanceRange.get().first -> false
            else -> true
        }
        interactor.stateFlow.value = interactor.stateFlow.value.copy(
            screenState = currentState.copy(withdrawalInput = result, isSuccess = isSuccess)
        )
    }
}
