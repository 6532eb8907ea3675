package com.ixvebex.cluetracker.ui.base
