package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for one walking route of the Baidu route search: a single step along its points.
 */
public class WalkingRouteLine {

    private final List<WalkingStep> steps;

    WalkingRouteLine(List<LatLng> points) {
        steps = Collections.singletonList(new WalkingStep(points));
    }

    public List<WalkingStep> getAllStep() {
        return steps;
    }

    public static class WalkingStep {
        private final List<LatLng> wayPoints;

        WalkingStep(List<LatLng> wayPoints) {
            this.wayPoints = wayPoints;
        }

        public List<LatLng> getWayPoints() {
            return wayPoints;
        }
    }
}
