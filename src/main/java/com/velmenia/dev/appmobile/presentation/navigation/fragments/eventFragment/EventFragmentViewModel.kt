package com.velmenia.dev.appmobile.presentation.navigation.fragments.eventFragment
