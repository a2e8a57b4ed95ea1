/*
 * Shows a detail panel for one route part, chosen by id, and fills it from the view model's flows.
 * It also sends user taps back to the view model or opens dialogs. The id comes either from the
 * "idRoutePart" argument in onCreateView or from setIdRoutePart. onViewCreated then collects the
 * route part, its realised record, its containers and the BSD button state, and rebinds views on
 * each emission. The route part's subtype decides which bind method runs. The
 * collected/not-collected checkboxes never keep a user toggle: the shared listener reports the tap
 * and reverts it, and only setCheckboxState writes the realised done value. Container rows are
 * rebuilt from scratch in producingPlacesLayout on every containers emission.
 */
package com.velmenia.dev.appmobile.presentation.navigation.fragments.routePartInfoFragment

import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.data.local.database.entities.core.stream.getColorInt
import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.container.containerRealised.ContainerWithRealised
import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.routePartRealised.RoutePartRealised
import com.velmenia.dev.appmobile.data.local.models.fullName
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.interfaces.getImage
import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.EventRoutePart
import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.IPointRoutePart
import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.IRoutePart
import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.ISegmentRoutePart
import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.OutletRoutePart
import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.ProducingPlaceRoutePart
import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.SegmentRoutePart
import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.getImage
import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.isCollectable
import com.velmenia.dev.appmobile.databinding.FragmentContainerOnPlaceBinding
import com.velmenia.dev.appmobile.databinding.FragmentRoutePartInfoBinding
import com.velmenia.dev.appmobile.presentation.navigation.dialogs.bsdProducingPlaceDialog.BsdDialog
import com.velmenia.dev.appmobile.presentation.navigation.dialogs.eventDialog.EventDialog
import com.velmenia.dev.appmobile.presentation.navigation.dialogs.outletRealisedDialog.OutletRealisedDialog
import com.velmenia.dev.appmobile.presentation.navigation.dialogs.routeStateDialog.RouteStateDialog
import com.velmenia.dev.appmobile.utils.LayoutUtil
import com.velmenia.dev.appmobile.utils.extensions.collectFlow
import com.velmenia.dev.appmobile.utils.extensions.remove
import com.velmenia.dev.appmobile.utils.extensions.setConstraint
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.filterNotNull

/**
 * The annotation names an explicit base class, and the fragment extends
 * Hilt_RoutePartInfoFragment. Together these let Hilt inject into this fragment and supply the
 * view model below.
 */
@AndroidEntryPoint(androidx.fragment.app.Fragment::class)
class RoutePartInfoFragment: Hilt_RoutePartInfoFragment() {

    /**
     * Scoped to this fragment, so the view model survives configuration changes but not the
     * removal of the fragment.
     */
    private val viewModel: RoutePartInfoFragmentViewModel by viewModels()
    /**
     * Assigned in onCreateView. Every other method reads it, so none may run before the view is
     * created.
     */
    private lateinit var binding: FragmentRoutePartInfoBinding

    /**
     * Set by the host. It is invoked only from the container click in onViewCreated, and nothing
     * happens while it is null.
     */
    var onInfoClick: (() -> Unit)? = null

    /**
     * Lets a host switch the shown route part after creation. The returned Job comes straight from
     * the view model and can be joined or cancelled by the caller.
     */
    fun setIdRoutePart(id: String): Job = viewModel.setIdRoutePart(id)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent. The host places the returned root view.
        binding = FragmentRoutePartInfoBinding.inflate(inflater)

        // remove the fragment when no id is received
        arguments?.getString("idRoutePart")
            ?.let { id -> viewModel.setIdRoutePart(id) } ?: remove()

        // Returned even when no id argument was given and remove() was called above.
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Each collectFlow below registers its collector once here, and each later emission
        // rebinds the same views.
        super.onViewCreated(view, savedInstanceState)

        // consume touches so they don't reach the views behind
        binding.root.setOnTouchListener { _, _ -> true }

        // add callback when clicking on the container
        binding.routePartInfoViewContainer.setOnClickListener {
            // The safe call skips the click when no host callback is installed.
            onInfoClick?.invoke()
        }

        // Hidden by default. Only bindEventRoutePart makes it visible again, on tablets with a
        // contact.
        binding.routePartTypeTextView.visibility = View.GONE

        // filterNotNull skips the empty state until the view model has loaded a route part for the
        // current id.
        collectFlow(viewModel.routePart.filterNotNull()) { routePart ->

            // set label
            binding.routePartLabelTextView.text = routePart.label
            // The listener is replaced on each emission, so the view model always handles a click
            // on the current route part.
            binding.routePartLabelTextView.setOnClickListener { viewModel.onRoutePartLabelClicked() }

            // set image
            binding.routePartImage.setImageBitmap(routePart.getImage(requireContext()))

            // Segments have no single geo point, so their address line is hidden. Point route
            // parts show their geo point's address.
            when (routePart) {
                is ISegmentRoutePart -> {
                    binding.routePartAddressTextView.visibility = View.GONE
                }

                is IPointRoutePart -> {
                    binding.routePartAddressTextView.text = routePart.geoPoint.address
                }
            }

            // hide the checkboxes if not collectable or for producing places
            if (!routePart.isCollectable() || routePart is ProducingPlaceRoutePart) {
                binding.collectedCheckBox.visibility = View.GONE
                binding.notCollectedCheckBox.visibility = View.GONE
            }

            // based on route part bind actions to elements
            when (routePart) {
                is SegmentRoutePart -> bindSegmentRoutePart()
                is ProducingPlaceRoutePart -> bindProducingPlaceRoutePart(routePart)
                is EventRoutePart -> bindEventRoutePart(routePart)
                is OutletRoutePart -> bindOutletRoutePart(routePart)
                else -> {} // depots, interventions and POIs bind no actions here
            }
        }

        // All four checkboxes mirror the same done flag. Each pair gets opposite values, so with
        // done = true the collected boxes are checked and the not-collected boxes are unchecked.
        // setCheckboxState writes these values without firing onRoutePartCheckedChangeListener.
        collectFlow(viewModel.routePartRealised.filterNotNull()) { routePartRealised ->
            setCheckboxState(binding.collectedCheckBox, routePartRealised.done)
            setCheckboxState(binding.notCollectedCheckBox, !routePartRealised.done)
            setCheckboxState(
                binding.producingPlaceCollectedCheckBox,
                routePartRealised.done
            )
            setCheckboxState(
                binding.producingPlaceNotCollectedCheckBox,
                !routePartRealised.done
            )

            // The state button's icon is derived from the realised state on each emission.
            binding.routeStateButton.setImageBitmap(
                routePartRealised.state.
                getImage(requireContext())
            )
            // The lambda captures this emission's realised record, so the dialog opens with the
            // latest state.
            binding.routeStateButton.setOnClickListener { showRouteStateDialog(routePartRealised) }
        }

        // The first child of producingPlacesLayout is kept, and every container row after it is
        // dropped and inflated again. For example, with 4 children, removeViews(1, 3) leaves only
        // the first one, and one new row is then added per container in list order.
        collectFlow(viewModel.containers) { containers ->

            // clear all container views except the first child
            if (binding.producingPlacesLayout.childCount > 1) {
                binding.producingPlacesLayout.removeViews(
                    1,
                    binding.producingPlacesLayout.childCount - 1
                )
            }
            // create container view
            containers.forEach {
                binding.producingPlacesLayout.addView(getContainerView(it))
            }
        }

        // The visibility follows the flag on every emission, so the button can be shown and hidden
        // repeatedly.
        collectFlow(viewModel.showBsdButton) { showButton ->
            binding.validBsd.visibility = if (showButton) View.VISIBLE else View.GONE
        }

        // Each emission is destructured into the producing place id and its validation flag.
        collectFlow(viewModel.isBsdValidated) { (idProducingPlace, isValidated) ->
            binding.validBsd.apply {
                if (isValidated) {

                    // style the button when bsd is validated
                    setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.unico_green))
                    setText(R.string.label_validate_producing_place)
                    // The click listener set in the other branch stays attached. Clicks are turned
                    // off with isClickable instead.
                    isClickable = false
                } else {

                    // style the button when bsd is not validated
                    setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.error_red))
                    setText(R.string.btn_validate_producing_place)
                    isClickable = true
                    // The listener is set after isClickable, and it captures the id from this
                    // emission, so the dialog opens for the current producing place.
                    setOnClickListener { showBsdDialog(idProducingPlace) }
                }
            }
        }

        // These listeners are attached once here. setCheckboxState and
        // onRoutePartCheckedChangeListener later detach them and attach them again around each
        // programmatic change.
        binding.collectedCheckBox.setOnCheckedChangeListener(::onRoutePartCheckedChangeListener)
        binding.notCollectedCheckBox.setOnCheckedChangeListener(::onRoutePartCheckedChangeListener)

    }

    /**
     * Segments hide both generic checkboxes again here, whatever their collectable check in
     * onViewCreated decided.
     */
    private fun bindSegmentRoutePart() {
        binding.collectedCheckBox.visibility = View.GONE
        binding.notCollectedCheckBox.visibility = View.GONE
    }

    private fun bindEventRoutePart(eventRoutePart: EventRoutePart) {
        // Events expose a show-more button that opens the event dialog for this id.
        binding.showMoreButton.visibility = View.VISIBLE

        binding.showMoreButton.setOnClickListener {
            showEventDialog(eventRoutePart.id)
        }

        // Without a contact, no contact line, phone link or constraint change is applied.
        eventRoutePart.contact?.let { contact ->

            // set information about contact
            if (resources.getBoolean(R.bool.isTablet)) {
                binding.routePartTypeTextView.visibility = View.VISIBLE
                binding.routePartTypeTextView.text = eventRoutePart.definitionLabel
                binding.routePartTypeTextView.background.setTint(Color.parseColor("#D14343"))

                binding.routePartTypeTextView.text = contact.fullName()

            } else {
                binding.routePartTypeTextView.visibility = View.GONE
            }

            // The phone number is shown underlined. The OR keeps the flags already set on the
            // paint and only adds underlining.
            binding.routePartExtraTextView.text = contact.phone
            binding.routePartExtraTextView.apply {
                paintFlags = binding.routePartExtraTextView.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            }
            binding.routePartExtraTextView.setOnClickListener {
                // start dialer intent
                val intent = Intent(Intent.ACTION_DIAL)
                // ACTION_DIAL with a tel: URI opens the dialer with the number filled in. It does
                // not place the call.
                intent.data = Uri.parse("tel:${contact.phone}")
                startActivity(intent)

            }
            // Moves the extra text onto the second-line anchor, if the current layout has one.
            updateConstraintsToSecondLine()
        }
    }

    private fun bindOutletRoutePart(outletRoutePart: OutletRoutePart) {
        // Outlets only add a show-more button that opens the realised-outlet dialog.
        binding.showMoreButton.visibility = View.VISIBLE
        binding.showMoreButton.setOnClickListener {
            showOutletRealisedDialog(outletRoutePart.id)
        }
    }

    private fun bindProducingPlaceRoutePart(routePart: ProducingPlaceRoutePart) {
        // Consumes touches on the layout that its child rows do not handle, so they do not fall
        // through to views behind it.
        binding.producingPlacesLayout.setOnTouchListener { _, _ -> true }
        binding.routePartLabelTextView.visibility = View.GONE
        binding.routePartExtraTextView.visibility = View.GONE
        binding.routePartAddressTextView.run {
            // The 750 dp limit is converted to pixels for the screen density before being set as
            // the maximum width.
            maxWidth = LayoutUtil.convertDipToPixel(750, requireContext())
            visibility = View.VISIBLE
        }
        binding.showMoreButton.visibility = View.GONE

        binding.collectedCheckBox.visibility = View.GONE
        binding.notCollectedCheckBox.visibility = View.GONE

        binding.producingPlaceLabel.text = routePart.label

        // The producing-place checkboxes share the generic listener, so a tap on them is also
        // reported and reverted.
        binding.producingPlaceCollectedCheckBox.setOnCheckedChangeListener(::onRoutePartCheckedChangeListener)
        binding.producingPlaceNotCollectedCheckBox.setOnCheckedChangeListener(::onRoutePartCheckedChangeListener)

        binding.producingPlaceShowMoreButton.setOnClickListener {
            // Opening the producing place's details is delegated to the view model rather than
            // shown directly from here.
            viewModel.openProducingPlaceInformationDialog(routePart)
        }

        // display the linear layout displaying the containers
        binding.producingPlacesLayout.visibility = View.VISIBLE
    }

    /**
     * Builds one row for a container. The local binding shadows the fragment's binding, so every
     * view referenced below belongs to the row.
     */
    private fun getContainerView(container: ContainerWithRealised): View {

        val binding = FragmentContainerOnPlaceBinding.inflate(layoutInflater)

        val containerWithProducingPlace =
            container.containerWithIdProducingPlaceAndStreamAndDefinition

        // display the stream
        binding.stream.text = containerWithProducingPlace.stream.label
        binding.stream.background.setTint(containerWithProducingPlace.stream.getColorInt())
        // display label
        binding.label.text = containerWithProducingPlace.container.label
        // The capacity is shown with an L suffix, so a capacity of 240 shows as "240L".
        binding.volume.text = "${containerWithProducingPlace.containerDefinition.capacityLiter}L"

        // The row's checkboxes start from the realised done flag at the time of inflation. The row
        // is only refreshed when the containers flow emits again.
        binding.collectedCheckBox.isChecked = container.containerRealised.done
        binding.notCollectedCheckBox.isChecked = !container.containerRealised.done

        // Both boxes send the inverse of the captured done flag. With done = true, a tap on either
        // box requests false, so each tap asks for a toggle.
        binding.collectedCheckBox.setOnClickListener {
            viewModel.onContainerRealisedCheckboxClicked(
                !container.containerRealised.done,
                container
            )
        }
        binding.notCollectedCheckBox.setOnClickListener {
            viewModel.onContainerRealisedCheckboxClicked(
                !container.containerRealised.done,
                container
            )
        }

        // set callback on the show more button
        binding.showMoreButton.setOnClickListener {
            // Passes the container id and the unit of its definition, so the view model can open
            // details for that unit.
            viewModel.onContainerClicked(
                containerWithProducingPlace.container.id,
                containerWithProducingPlace.containerDefinition.measureUnit
            )
        }

        // limit width to 555dp
        binding.root.run {
            // Rows are limited to 555 dp, converted to pixels for the current density.
            maxWidth = LayoutUtil.convertDipToPixel(555, requireContext())
        }

        return binding.root
    }

    private fun updateConstraintsToSecondLine() {
        // View binding makes secondLine nullable because the view exists only in some layout
        // variants. Without it, the extra text keeps its original constraints.
        binding.secondLine?.let { secondLine ->
            binding.routePartExtraTextView.setConstraint(
                ConstraintSet.START, ConstraintSet.END, secondLine
            )
            binding.routePartExtraTextView.setConstraint(
                ConstraintSet.TOP, ConstraintSet.TOP, secondLine
            )
            binding.routePartExtraTextView.setConstraint(
                ConstraintSet.BOTTOM, ConstraintSet.BOTTOM, secondLine
            )
        }
    }

    private fun showRouteStateDialog(routePartRealised: RoutePartRealised) {
        // The label is null if no route part has loaded yet. The realised record is the one
        // captured when the button was bound.
        val dialog = RouteStateDialog.getInstance(
            viewModel.routePart.value?.label, routePartRealised
        )
        // Every dialog here is shown on the parent fragment manager under a fixed tag.
        dialog.show(parentFragmentManager, "RouteStateDialog")
    }

    private fun showEventDialog(idEventRoutePart: String) {
        val dialog = EventDialog.getInstance(idEventRoutePart)
        dialog.show(parentFragmentManager, "EventDialog")
    }

    private fun showOutletRealisedDialog(idOutletRoutePart: String) {
        val dialog = OutletRealisedDialog.getInstance(idOutletRoutePart)
        dialog.show(parentFragmentManager, "OutletRealisedDialog")
    }

    private fun showBsdDialog(idProducingPlace: String) {
        val dialog = BsdDialog.getInstance(idProducingPlace)
        dialog.show(parentFragmentManager, "BsdDialog")
    }

    /**
     * The checkbox never keeps the user's toggle. For example, a tap on an unchecked collected box
     * reaches here with isChecked true, reports the click, and is set back to false. It becomes
     * checked only when routePartRealised emits done = true.
     */
    private fun onRoutePartCheckedChangeListener(buttonView: CompoundButton, isChecked: Boolean) {
        // notify the view model and revert the checked state without retriggering the listener

        viewModel.onRoutePartCheckBoxClicked()

        // The listener is detached before the revert, because setting isChecked with it attached
        // would call this method again and loop.
        buttonView.setOnCheckedChangeListener(null)
        buttonView.isChecked = !isChecked
        buttonView.setOnCheckedChangeListener(::onRoutePartCheckedChangeListener)
    }

    /**
     * Writes the checked state with the listener detached, so an update from the flow is not
     * reported as a user click. The shared listener is attached again afterwards.
     */
    private fun setCheckboxState(checkBox: CompoundButton, isDone: Boolean) {
        checkBox.setOnCheckedChangeListener(null)
        checkBox.isChecked = isDone
        checkBox.setOnCheckedChangeListener(::onRoutePartCheckedChangeListener)
    }


}
