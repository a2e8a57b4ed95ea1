/*
 * Holds one serializable record of a round's realisation: the round, driver and outlet ids, the
 * realisation details, the ids of events emitted during it, and its start and end times. Comment,
 * fuel, AdBlue and odometer figures are filled in later through setters. The count methods read
 * the detail list and its nested sub-details, use RealisationDetail.isCollected to decide what
 * counts, and return null rather than zero when the round has no detail of the relevant type.
 */
package com.velmenia.dev.appmobile.models;

import com.velmenia.dev.appmobile.utils.ExtArrayList;

import java.io.Serializable;
import java.util.List;

public class Realisation implements Serializable {
    public String idRound;
    public String idDriver;
    public String idOutlet;
    ExtArrayList<String> emittedEventIds;
    ExtArrayList<RealisationDetail> realisationDetails;
    long start;
    long end;
    public String comment;
    public Integer remainingEssence;
    public Double essenceAdded;
    public Double adBlueAdded;
    public Double odometer;

    /**
     * start and end are unboxed into primitive fields, so passing a null Long throws a
     * NullPointerException here.
     */
    public Realisation(
            String idRound,
            String idDriver,
            ExtArrayList<RealisationDetail> realisationDetails,
            ExtArrayList<String> emittedEventIds,
            Long start,
            Long end,
            String idOutlet
    ) {
        this.idRound = idRound;
        this.idDriver = idDriver;
        this.realisationDetails = realisationDetails;
        this.emittedEventIds = emittedEventIds;
        this.start = start;
        this.end = end;
        this.idOutlet = idOutlet;
    }

    public ExtArrayList<RealisationDetail> getRealisationDetails(){
        return realisationDetails;
    }

    public ExtArrayList<String> getEmittedEventIds(){
        return emittedEventIds;
    }

    public long getStart(){
        return start;
    }

    public long getEnd(){
        return end;
    }

    public void setComment(String comment){
        this.comment = comment;
    }

    public void setRemainingEssence(Integer remainingEssence){
        this.remainingEssence = remainingEssence;
    }

    public void setEssenceAdded(Double essenceCost) {
        this.essenceAdded = essenceCost;
    }

    public void setAdBlueAdded(Double adBlueCost){
        this.adBlueAdded = adBlueCost;
    }

    public void setOdometer(Double odometer){
        this.odometer = odometer;
    }
    public Integer getCollectedContainerCount(){
        List<RealisationDetail> sites = this.realisationDetails.filter(x -> x.getType() == RealisationDetail.Type.PRODUCING_PLACE);
        // Null means the round has no producing place at all, which callers can tell apart from
        // zero collected containers.
        if (sites.size() == 0) return null;
        // Walks the sub-details of every top-level detail, treating a null sub-detail list as
        // empty, and counts CONTAINER_COLLECT entries with a positive Double value; for example,
        // sub-values 2.0, 0.0 and null give 1.
        return this.realisationDetails.flatMap(site -> site.getSubDetails() != null ?
                    site.getSubDetails().filter(rd -> rd.getType() == RealisationDetail.Type.CONTAINER_COLLECT && rd.isCollected())
                    : new ExtArrayList<>())
                .size();
    }

    /**
     * Returns null when no EVENT detail exists, otherwise the number of EVENT details whose value
     * is a positive Double; the segment count below follows the same rule.
     */
    public Integer getCollectedEventCount(){
        List<RealisationDetail> sites = this.realisationDetails.filter(x -> x.getType() == RealisationDetail.Type.EVENT);
        if (sites.size() == 0) return null;
        return this.realisationDetails.filter(x -> x.getType() == RealisationDetail.Type.EVENT && x.isCollected()).size();

    }

    public Integer getCollectedSegmentCount(){
        List<RealisationDetail> segments = this.realisationDetails.filter(x -> x.getType() == RealisationDetail.Type.SEGMENT);
        if (segments.size() == 0) return null;
        return this.realisationDetails.filter(x -> x.getType() == RealisationDetail.Type.SEGMENT && x.isCollected()).size();
    }

}
