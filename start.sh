#!/usr/bin/env bash
# Starts the app under Robolectric, with the backend stand-in: ./start.sh [ActivityName]
# With no name it starts the launcher (NewSplashActivity); e.g. ./start.sh MainActivity.
set -euo pipefail
cd "$(dirname "$0")"
mvn -B -q install -DskipTests
cd app
mvn -B -q dependency:build-classpath -Dmdep.outputFile=target/classpath.txt -Dmdep.includeScope=test
set +e
java -Djdk.net.hosts.file=../stubs/hosts -Drobolectric.usePreinstrumentedJars=false \
  -Dstart.activity="${1:-}" -cp "target/test-classes:target/classes:$(cat target/classpath.txt)" \
  org.junit.runner.JUnitCore com.example.yuxinhua.adproject.Start
status=$?
echo "The app exited with status $status."
