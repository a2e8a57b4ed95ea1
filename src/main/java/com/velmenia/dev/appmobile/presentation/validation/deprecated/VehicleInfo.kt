/*
 * Compose form for vehicle readings on the validation screen: fuel and water levels are set with
 * sliders, and fuel added, AdBlue added and odometer are typed as text. VehicleInfo collects five
 * flows from ValidationScreenViewModel and passes each value down as a plain parameter. Each edit
 * goes back through a view model setter or change handler, and the new value returns on the next
 * emission. FuelSlider and WaterSlider differ only in their label and both draw through SliderRow.
 */
package com.velmenia.dev.appmobile.presentation.validation.deprecated

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.presentation.shared.lib.CustomTextField
import com.velmenia.dev.appmobile.presentation.validation.ValidationScreenViewModel
import com.velmenia.dev.appmobile.utils.compose.isTablet

@Composable
fun VehicleInfo(modifier: Modifier, viewModel: ValidationScreenViewModel) {
    // Each value is read by delegation, so any emission recomposes this function. Collection
    // pauses while the lifecycle is below STARTED.
    val fuelPercent by viewModel.fuelPercent.collectAsStateWithLifecycle()
    val waterPercent by viewModel.waterPercent.collectAsStateWithLifecycle()
    val fuelAdded by viewModel.fuelAdded.collectAsStateWithLifecycle()
    val adBlueAdded by viewModel.adBlueAdded.collectAsStateWithLifecycle()
    val odometer by viewModel.odometer.collectAsStateWithLifecycle()

    // The caller's modifier is applied first, then the rounded gray background, then padding. The
    // background is therefore drawn behind the 10dp inset.
    Column(
        modifier = modifier
            .background(
                colorResource(R.color.gray),
                shape = RoundedCornerShape(10.dp)
            )
            .padding(10.dp)
            // Only tablets get a scrollable column
            .then(if (isTablet()) Modifier.verticalScroll(rememberScrollState()) else Modifier),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        Text(
            text = stringResource(R.string.driver_validation_activity),
            color = Color.Gray,
            fontWeight = FontWeight.Bold
        ) // Title
        Spacer(modifier = Modifier.height(10.dp))

        FuelSlider(sliderValue = fuelPercent, onValueChange = { viewModel.setFuelPercent(it) })

        // The hints are literal text rather than string resources. Values stay raw Strings here
        // and reach the view model unparsed.
        QuantityInputField(
            hint = "100L",
            label = R.string.label_quantity_essence,
            value = fuelAdded,
            onValueChange = { viewModel.onFuelAddedChange(it) },
        )
        QuantityInputField(
            hint = "5L",
            label = R.string.label_adBlue,
            value = adBlueAdded,
            onValueChange = { viewModel.onAdBlueAddedChange(it) },
        )
        QuantityInputField(
            hint = "100 000km",
            label = R.string.label_odometer,
            value = odometer,
            onValueChange = { viewModel.onOdometerChange(it) },
        )
        Spacer(modifier = Modifier.height(10.dp))
        WaterSlider(sliderValue = waterPercent, onValueChange = { viewModel.setWaterPercent(it) })

    }
}

/**
 * Emits a spacer, a label, a spacer and a text field with no wrapping container. Layout therefore
 * comes from the caller's Column, which in VehicleInfo centers each child horizontally.
 */
@Composable
fun QuantityInputField(
    hint: String,
    @StringRes label: Int,
    value: String,
    onValueChange: (String) -> Unit
) {
    // The current keyboard controller is nullable and is handed to CustomTextField as is.
    val keyboardController = LocalSoftwareKeyboardController.current
    Spacer(
        modifier = Modifier
            .height(10.dp)
    )
    Text(text = stringResource(label), color = Color.Gray, fontSize = 14.sp)
    Spacer(
        modifier = Modifier
            .height(2.dp)
    )

    // Fraction 0.9f gives 90% of the parent's width; for example, a 300dp column gives a 270dp
    // field.
    CustomTextField(
        value = value,
        onValueChange = { onValueChange(it) },
        hint = hint,
        modifier = Modifier.fillMaxWidth(fraction = 0.9f),
        keyboardController = keyboardController
    )
}


@Composable
fun FuelSlider(sliderValue: Float, onValueChange: (Float) -> Unit) {
    Column(Modifier.fillMaxWidth().padding(5.dp)) {
        Text(text = stringResource(R.string.label_essence), color = Color.Gray, fontSize = 16.sp, textAlign = TextAlign.Center, modifier = Modifier.fillMaxWidth())
        SliderRow(sliderValue, { onValueChange(it) })
    }
}

@Composable
fun WaterSlider(sliderValue: Float, onValueChange: (Float) -> Unit) {
    Column(Modifier.fillMaxWidth().padding(5.dp)) {
        Text(text = stringResource(R.string.label_water), color = Color.Gray, fontSize = 16.sp, textAlign = TextAlign.Center, modifier = Modifier.fillMaxWidth())
        SliderRow(sliderValue, { onValueChange(it) })
    }
}

/**
 * The first Spacer is emitted into the caller's Column, above the inner Column, so it separates
 * the title text from the scale.
 */
@Composable
fun SliderRow(sliderValue: Float, onValueChange: (Float) -> Unit) {
    Spacer(modifier = Modifier.height(5.dp))

    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier.wrapContentWidth()
    ) {
        // Each label has weight 1f, so each takes a third of the row and SpaceBetween has no free
        // space left to spread. With Start, Center and End alignment, the labels sit at the left
        // edge, the middle and the right edge, above the slider's ends and midpoint.
        Row(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                "0", Modifier.weight(1f), Color.Gray, fontSize = 17.sp, textAlign = TextAlign.Start
            )
            Text(
                "1/2", Modifier.weight(1f), Color.Gray, fontSize = 17.sp, textAlign = TextAlign.Center
            )
            Text(
                "1/1", Modifier.weight(1f), Color.Gray, fontSize = 17.sp, textAlign = TextAlign.End
            )


        }

        Spacer(modifier = Modifier.height(5.dp))
        // No valueRange or steps are given, so the slider is continuous over 0f..1f. A value of
        // 0.5f puts the thumb under the "1/2" label. The first two positional colors are the thumb
        // and the active track: a dark gray thumb and a green filled part, with the unfilled part
        // also dark gray.
        Slider(
            sliderValue, onValueChange = { onValueChange(it) },
            modifier = Modifier
                .fillMaxWidth()
                .height(30.dp),
            colors = SliderDefaults.colors(
                Color(0xFF4E4E4E), colorResource(R.color.unico_green),
                inactiveTrackColor = Color(0xFF4E4E4E),
                disabledThumbColor = colorResource(R.color.gray)
            )
        )
    }

}
