package com.velmenia.dev.appmobile.models.round
