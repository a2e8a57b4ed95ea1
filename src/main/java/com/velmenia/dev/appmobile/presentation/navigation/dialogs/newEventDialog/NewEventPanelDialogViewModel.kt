package com.velmenia.dev.appmobile.presentation.navigation.dialogs.newEventDialog
