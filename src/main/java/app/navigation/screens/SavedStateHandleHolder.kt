/*
 * Keeps a SavedStateHandle inside a ViewModel, for that ViewModel's lifetime.
 */
package app.navigation.screens

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

class SavedStateHandleHolder(val handle: SavedStateHandle) : ViewModel()
