package com.nordetor.ser.presentation.screens.home.seryo.mycontent

/**
 * Resolved from Koin by MyContentViewModel, which reads none of its members.
 */
class VideosMapper
