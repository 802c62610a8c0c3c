package com.nordetor.ser.presentation.screens.home.calrerio.views

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/** The vertical layout of the home cover list; the list reads its visible range through it. */
class CalreRioLayoutManager(context: Context) : LinearLayoutManager(context, VERTICAL, false)
