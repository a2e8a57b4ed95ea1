/*
 * Shows one producing place in a dialog, with its label, a clickable resource link, attachments,
 * contacts and a list of containers. onViewCreated wires the buttons to child dialogs for events,
 * container creation, QR scanning and contacts, then waits for the activity view model to emit a
 * current client before filling the list. Container estimates come from the place itself or, when
 * it has none, from a network call whose filtered result is stored back on the place before
 * initRecyclerView builds the adapter. Containers that are created or scanned later are pushed
 * into that same adapter. On destroy, the place is handed back to the view model and the
 * activity's dark filter is removed.
 */
package com.velmenia.dev.appmobile.dialogs

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.activities.NavigationActivity
import com.velmenia.dev.appmobile.adapters.ContainerRecyclerViewAdapter
import com.velmenia.dev.appmobile.callbacks.requestCallbacks.AskRetryDialogCallback
import com.velmenia.dev.appmobile.clients.RetrofitClient
import com.velmenia.dev.appmobile.components.AttachmentComponent
import com.velmenia.dev.appmobile.data.database.entities.Client
import com.velmenia.dev.appmobile.data.database.entities.Contact
import com.velmenia.dev.appmobile.databinding.DialogProducingPlaceBinding
import com.velmenia.dev.appmobile.dialogs.connectionError.AskRetryConnectionErrorDialog
import com.velmenia.dev.appmobile.models.container.ApiContainer
import com.velmenia.dev.appmobile.models.container.ContainerEstimate
import com.velmenia.dev.appmobile.models.interfaces.EventEmitter
import com.velmenia.dev.appmobile.models.producingPlace.NaviProducingPlace
import com.velmenia.dev.appmobile.utils.ExtArrayList

import kotlinx.coroutines.launch

/**
 * The handlers below change the shared NaviProducingPlace in place rather than copying it, and
 * onDestroy sends that same object to the view model.
 */
class ProducingPlaceDialog: DialogFragment() {

    private var addEventDialog: NewPlaceEventDialog? = null
    /**
     * Set only by the client collector in onViewCreated, and read with !! in initRecyclerView, so
     * the list is built only after a non-null client has arrived.
     */
    var client: Client? = null

    var producingPlace: NaviProducingPlace? = null
    private lateinit var binding: DialogProducingPlaceBinding
    private lateinit var navigationActivity: NavigationActivity
    private var attachmentComponent: AttachmentComponent? = null
    /**
     * Assigned only in initRecyclerView; enterContainerInRotation and
     * addCreatedContainerToProducingPlace use it, so they must not run before the list has been
     * built.
     */
    lateinit var containerRecyclerViewAdapter: ContainerRecyclerViewAdapter

    /**
     * Stays null until the contact observer delivers, and the contacts button ignores taps until
     * then.
     */
    private var contactList: List<Contact>? = null

    companion object {
        @JvmStatic
        fun getInstance(
            navigationActivity: NavigationActivity,
            producingPlace: NaviProducingPlace
        ): ProducingPlaceDialog {
            // The activity and place are set on fields rather than in arguments, so a dialog
            // recreated without them closes itself and pushes nothing.
            val producingPlaceDialog = ProducingPlaceDialog()
            producingPlaceDialog.navigationActivity = navigationActivity
            producingPlaceDialog.producingPlace = producingPlace
            return producingPlaceDialog
        }

        @JvmField
        val REQUEST_IMAGE_CAPTURE = 1114
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogProducingPlaceBinding.inflate(inflater)
        // A transparent window background means only the inflated layout's own background is
        // drawn.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!::navigationActivity.isInitialized) {
            dismiss()
            return
        }

        binding.validateButton.setOnClickListener {
            dismiss()
        }

        // Built once per view and reused for each tap on the add-event button.
        addEventDialog = NewPlaceEventDialog(binding.root, navigationActivity)

        binding.addEventBtn.setOnClickListener {
            addEventDialog?.show(producingPlace as EventEmitter?)

        }
        binding.createContainerButton.setOnClickListener {
            val supportFragmentManager = navigationActivity.supportFragmentManager
            // The creation callback routes the new container through
            // addCreatedContainerToProducingPlace, which decides whether it becomes an estimate or
            // a realised container.
            val createContainerDialog = CreateContainerDialog.getInstance(
                navigationActivity,
                producingPlace!!.id
            ) { containerCreated ->
                this.addCreatedContainerToProducingPlace(containerCreated)
            }

            createContainerDialog.show(supportFragmentManager, "CreateContainerDialog")
        }

        binding.addExistingContainerButtonImage.setOnClickListener {
            // A null scan result, for example a cancelled scan, is dropped, and only a real code
            // reaches onScan.
            val scannerDialog = ScannerDialog.getInstance(
                activity as NavigationActivity,
                binding.root,
                binding.root.context.getString(R.string.label_qr_scanner_enter_rotation),
            ) { qrCode ->
                if (qrCode != null) {
                    onScan(qrCode)
                }
            }
            val supportFragmentManager = (activity as NavigationActivity).supportFragmentManager
            scannerDialog.show(supportFragmentManager, "ScannerDialog")
        }

        // Requests the place's contacts, which come back through the LiveData observed on the next
        // line with the activity as lifecycle owner.
        producingPlace?.let { navigationActivity.navigationActivityViewModel.getContactFromProducingPlace(it) }
        navigationActivity.navigationActivityViewModel.selectedContactForProducingPlace.observe(navigationActivity) { contact ->
            contactList = contact
        }

        binding.buttonContacts.setOnClickListener {
            // Does nothing until the contact list has arrived from the observer above.
            val dialog = ContactsDialog.getInstance(contactList ?: return@setOnClickListener)
            dialog.show((navigationActivity as FragmentActivity).supportFragmentManager, "ContactsDialog")
        }

        // The spinner shows until initRecyclerView swaps these two visibilities.
        binding.containerRecyclerView.visibility = View.GONE
        binding.fragmentProgressBar.visibility = View.VISIBLE

        val resourceLink = producingPlace?.resourceLink
        val resourceLinkView = view.findViewById<TextView>(R.id.resourceLink)
        resourceLinkView!!.text = resourceLink
        resourceLinkView!!.paintFlags =
            resourceLinkView!!.paintFlags or Paint.UNDERLINE_TEXT_FLAG


        resourceLinkView!!.setOnClickListener {
            if (resourceLink.isNullOrEmpty()) {
                return@setOnClickListener
            }
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(resourceLink))
            try {
                this.navigationActivity.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                // No app can open this link, so the click does nothing.
            }
        }

        val containerLabelTextView = view.findViewById<TextView>(R.id.containerLabelTextView)
        containerLabelTextView!!.text = producingPlace?.label

        // Requires a non-null place, so getInstance must have been given one.
        attachmentComponent = AttachmentComponent(view,producingPlace!!, this.navigationActivity, REQUEST_IMAGE_CAPTURE)

        // Paired with removeDarkFilter in onDestroy.
        this.navigationActivity.setDarkFilter()

        lifecycleScope.launch {
            // Runs again for each client emission. The first non-null client triggers a fetch when
            // the place has no estimates, and once the fetch has stored them, later emissions only
            // rebuild the adapter with the new client.
            navigationActivity.navigationActivityViewModel.getCurrentClient().collect { currentClient ->
                if (currentClient != null){
                    client = currentClient

                    // Get de container from the api and refresh recyclerView.
                    if (producingPlace?.containerEstimates == null){
                        producingPlace?.id?.let { getContainersByProducingPlaceId(it) }
                    }else{
                        initRecyclerView()
                    }
                }
            }
        }
    }

    /**
     * The view model returns a LiveData pair in which an error shows a toast and a container is
     * added to the rotation. If both are null, nothing happens.
     */
    internal fun onScan(qrCode: String) {
        val viewModel = navigationActivity.navigationActivityViewModel
        viewModel.enterRotationFromCode(qrCode, producingPlace!!.id).observe(navigationActivity) { (container, error) ->
            if (error != null) {
                navigationActivity.runOnUiThread {
                    Toast.makeText(this.navigationActivity, error, Toast.LENGTH_SHORT).show()
                }
            } else if (container != null) {
                this.enterContainerInRotation(container)
            }
        }
    }

    private fun enterContainerInRotation(containerToAdd: ApiContainer) {
        producingPlace?.let { producingPlace ->
            producingPlace.addedContainers += containerToAdd
            // The adapter receives a fresh copy of the place's addedContainers, not the place's
            // own collection.
            containerRecyclerViewAdapter.updateAddedContainers(producingPlace.addedContainers.toCollection(ExtArrayList<ApiContainer>()))
        }
    }

    /**
     * When a current stream exists and the container belongs to a different one, the container is
     * added as an estimate. For example, with current stream A and container stream B it becomes
     * an estimate. When there is no current stream, or the streams match, it is recorded as
     * realised through the view model.
     */
    internal fun addCreatedContainerToProducingPlace(container: ApiContainer) {
        this.producingPlace?.let { producingPlace ->
            val currentStream = navigationActivity.naviRoundWrapper?.round?.getStream()
            if (!container.idStream.equals(currentStream?.id) && currentStream != null) {
                // If containerEstimates is null, the safe call leaves it null and the container is
                // not appended.
                producingPlace.containerEstimates = producingPlace.containerEstimates?.plus(container.toEstimate())
                containerRecyclerViewAdapter.updateContainersEstimates(ExtArrayList(producingPlace.containerEstimates?.toList()))
            } else {
                navigationActivity.navigationActivityViewModel.createContainerRealised(
                    container,
                    producingPlace.id
                )
                containerRecyclerViewAdapter.updateNaviContainers(ExtArrayList(producingPlace.containersCollect.toList()))
            }
            binding.containerRecyclerView.adapter
        }
    }

    internal fun getContainersByProducingPlaceId(producingPlaceId: String){

        // Enqueued asynchronously. The retry callback shows a connection-error dialog on failure,
        // passes successful results to handleGetContainersResponse, and does nothing in its second
        // lambda.
        val callGetNaviContainers = RetrofitClient.unicoApi.getContainersByProducingPlaceId(producingPlaceId)
        val rootView = navigationActivity.window.decorView
        val askRetryDialogCallback = AskRetryDialogCallback(
            this.navigationActivity,
            AskRetryConnectionErrorDialog(rootView),
            { containers: Array<ApiContainer>? -> handleGetContainersResponse(containers!!) },
            {}
        )
        callGetNaviContainers.enqueue(askRetryDialogCallback)
    }

    private fun handleGetContainersResponse(response: Array<ApiContainer>){
        this.producingPlace?.let { producingPlace ->
            val containers = response
            // Drops containers the place already has to collect and turns the rest into estimates.
            // For example, with a response of c1, c2 and c3 where c2 is already to be collected,
            // the estimates are c1 and c3.
            val filterContainers: List<ApiContainer> = containers.filter { container ->
                !producingPlace.hasContainerToCollect(container.id)
            }
            val containerEstimates: MutableList<ContainerEstimate> = mutableListOf()
            for (container in filterContainers) {
                containerEstimates += container.toEstimate()
            }


            // Storing the estimates on the place makes later client emissions skip the network
            // fetch.
            producingPlace.containerEstimates = containerEstimates.toTypedArray()
            initRecyclerView()
        }
    }

    /**
     * Builds the adapter from three lists: collected containers that have no depot, added
     * containers, and estimates. Each is copied into a new ExtArrayList. A non-null place and
     * client are required.
     */
    internal fun initRecyclerView(){
        var adapter: ContainerRecyclerViewAdapter? = null
        producingPlace?.let {
                producingPlace -> adapter = ContainerRecyclerViewAdapter(
                    binding.root,
                    producingPlace,
                    navigationActivity,
                    ExtArrayList(producingPlace.containersCollect.filter { container -> container.idDepot == null }),
                    ExtArrayList(producingPlace.addedContainers.toList()),
                    ExtArrayList(producingPlace.containerEstimates?.toList()),
                    client!!
                )
        }
        containerRecyclerViewAdapter = adapter!!
        binding.containerRecyclerView.adapter = containerRecyclerViewAdapter
        binding.containerRecyclerView.layoutManager = LinearLayoutManager(navigationActivity)
        binding.containerRecyclerView.visibility = View.VISIBLE
        binding.fragmentProgressBar.visibility = View.GONE
    }

    /**
     * Forwards the capture result to the attachment component, and does nothing before the view
     * has been created.
     */
    fun onPictureTaken(){
        attachmentComponent?.onPictureTaken()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the guard in onViewCreated, so a recreated dialog without an activity skips the
        // hand-back below.
        if (!::navigationActivity.isInitialized) return

        // Hands the possibly modified place back to the view model when the dialog is destroyed.
        navigationActivity.navigationActivityViewModel.updateProducingPlaceRealised(producingPlace!!)

        navigationActivity.removeDarkFilter()
    }
}
