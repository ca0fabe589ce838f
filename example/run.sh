#!/usr/bin/env bash
# Runs BusExample against the device stand-in (two devices, at addresses 5 and 12) on a pseudo
# serial line made by socat, then stops both.
set -e
cd "$(dirname "$0")/.."
mvn -B -q compile dependency:build-classpath -Dmdep.outputFile=target/classpath.txt
CP="target/classes:$(cat target/classpath.txt)"
DIR=$(mktemp -d)
socat pty,raw,echo=0,link=$DIR/bus pty,raw,echo=0,link=$DIR/dev &
SOCAT=$!
trap 'kill $STANDIN 2>/dev/null; wait $STANDIN 2>/dev/null || true; kill $SOCAT 2>/dev/null; rm -rf $DIR' EXIT
while [ ! -e $DIR/dev ]; do sleep 0.1; done
java -cp "$CP" standin.DeviceStandIn $DIR/dev 5 12 > $DIR/standin.log &
STANDIN=$!
until grep -q ready $DIR/standin.log; do sleep 0.1; done
java -cp "$CP" -Dcomm.port.COM1=$DIR/bus example/BusExample.java 1 5
