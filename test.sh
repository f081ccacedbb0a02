#!/usr/bin/env bash
# The tests: starts a PostgreSQL server (Debian's, installed here when missing) on a free port of
# localhost under a temporary data folder, creates the test database, runs `mvn -B -ntp verify` with
# MIMB_PG_URL, MIMB_PG_USER and MIMB_PG_PASSWORD telling the tests where it is, and stops the server
# whatever the outcome. Likewise pouchdb-server (npm, installed into .hosts/ when missing), the CouchDB
# the CouchDB import's tests read, in memory on a free port of 127.0.0.1 (MIMB_COUCHDB_URL), and Azurite
# (npm, the same way), the Azure Blob Storage the Azure imports' tests read, in memory on 127.0.0.1:10000,
# the storage emulator's port that Hadoop's wasb: file system is fixed to (MIMB_AZURITE_BLOB_URL).
# Likewise Cassandra (cassandra-all from Maven Central, in its own JVM with a class path resolved for
# it alone, its data in the temporary folder) on free ports of 127.0.0.1, for the Cassandra import's
# tests: MIMB_CASSANDRA_PORT (user cassandra, password cassandra). Likewise the Cosmos DB account
# stand-in (stubs.cosmos.CosmosServer, run from its source over the test folder jsondb) over https on a
# free port of 127.0.0.1, with a certificate and trust store made here by keytool, for the Cosmos DB
# import's tests: MIMB_COSMOS_URL, MIMB_COSMOS_KEY, MIMB_COSMOS_TRUSTSTORE (password changeit).
# Arguments are passed on to Maven.
set -euo pipefail
cd "$(dirname "$0")"
if ! ls /usr/lib/postgresql/*/bin/pg_ctl >/dev/null 2>&1; then
	apt-get update -q && DEBIAN_FRONTEND=noninteractive apt-get install -y -q postgresql
fi
if ! command -v npm >/dev/null; then
	apt-get update -q && DEBIAN_FRONTEND=noninteractive apt-get install -y -q nodejs npm
fi
if [ ! -x .hosts/node_modules/.bin/pouchdb-server ]; then
	npm install -q --no-audit --no-fund --prefix .hosts pouchdb-server@4.2.0 >/dev/null
fi
if [ ! -x .hosts/node_modules/.bin/azurite-blob ]; then
	npm install -q --no-audit --no-fund --prefix .hosts azurite@3.37.0 >/dev/null
fi
PGBIN=$(dirname "$(ls /usr/lib/postgresql/*/bin/pg_ctl | sort -V | tail -1)")
DATA=$(mktemp -d)
free_port() { python3 -c 'import socket; s=socket.socket(); s.bind(("localhost", 0)); print(s.getsockname()[1])'; }
PORT=$(free_port)
export MIMB_PG_USER=mimb MIMB_PG_PASSWORD=mimb-test
# initdb refuses root: the server runs as the user postgres
as_server() { if [ "$(id -u)" = 0 ]; then runuser -u postgres -- "$@"; else "$@"; fi; }
[ "$(id -u)" = 0 ] && chown postgres "$DATA"
stop() {
	[ -f "$DATA/couchdb.pid" ] && kill "$(cat "$DATA/couchdb.pid")" 2>/dev/null || true
	[ -f "$DATA/cosmos.pid" ] && kill "$(cat "$DATA/cosmos.pid")" 2>/dev/null || true
	# Azurite (in memory) closes its service on SIGTERM but its process stays
	[ -f "$DATA/azurite.pid" ] && kill -9 "$(cat "$DATA/azurite.pid")" 2>/dev/null || true
	as_server "$PGBIN/pg_ctl" -D "$DATA/db" -m fast stop >/dev/null 2>&1 || true
	if [ -f "$DATA/cassandra.pid" ]; then
		kill "$(cat "$DATA/cassandra.pid")" 2>/dev/null || true
		for _ in $(seq 30); do kill -0 "$(cat "$DATA/cassandra.pid")" 2>/dev/null || break; sleep 1; done
	fi
	rm -rf "$DATA"
}
trap stop EXIT
echo "$MIMB_PG_PASSWORD" > "$DATA/pw"
as_server "$PGBIN/initdb" -D "$DATA/db" -U "$MIMB_PG_USER" --pwfile="$DATA/pw" --auth-local=trust --auth-host=scram-sha-256 >/dev/null
as_server "$PGBIN/pg_ctl" -D "$DATA/db" -o "-p $PORT -k $DATA -c listen_addresses=localhost" -l "$DATA/server.log" -w start >/dev/null
as_server "$PGBIN/createdb" -h "$DATA" -p "$PORT" -U "$MIMB_PG_USER" mimb_test
export MIMB_PG_URL="jdbc:postgresql://localhost:$PORT/mimb_test"
COUCHDB_PORT=$(python3 -c 'import socket; s=socket.socket(); s.bind(("127.0.0.1", 0)); print(s.getsockname()[1])')
mkdir "$DATA/couchdb"
(cd "$DATA/couchdb" && exec "$OLDPWD/.hosts/node_modules/.bin/pouchdb-server" --in-memory --host 127.0.0.1 --port "$COUCHDB_PORT" >server.log 2>&1) &
echo $! > "$DATA/couchdb.pid"
export MIMB_COUCHDB_URL="http://127.0.0.1:$COUCHDB_PORT/"
for _ in $(seq 50); do python3 -c "import urllib.request; urllib.request.urlopen('$MIMB_COUCHDB_URL')" 2>/dev/null && break; sleep 0.2; done
mvn -B -ntp -q -f program/src/test/cassandra/pom.xml dependency:build-classpath -Dmdep.outputFile="$DATA/cassandra.cp"
MIMB_CASSANDRA_PORT=$(free_port) CASSANDRA_STORAGE_PORT=$(free_port)
cat > "$DATA/cassandra.yaml" <<EOF
cluster_name: mimb-test
num_tokens: 1
partitioner: org.apache.cassandra.dht.Murmur3Partitioner
commitlog_sync: periodic
commitlog_sync_period: 10000ms
seed_provider:
  - class_name: org.apache.cassandra.locator.SimpleSeedProvider
    parameters:
      - seeds: "127.0.0.1:$CASSANDRA_STORAGE_PORT"
listen_address: 127.0.0.1
storage_port: $CASSANDRA_STORAGE_PORT
rpc_address: 127.0.0.1
native_transport_port: $MIMB_CASSANDRA_PORT
start_native_transport: true
endpoint_snitch: SimpleSnitch
authenticator: PasswordAuthenticator
authorizer: AllowAllAuthorizer
materialized_views_enabled: true
EOF
OPENS="java.lang.module jdk.internal.loader jdk.internal.ref jdk.internal.reflect jdk.internal.math jdk.internal.module jdk.internal.util.jar sun.nio.ch java.io java.nio java.util.concurrent java.util java.util.concurrent.atomic java.lang java.math java.lang.reflect java.net"
# shellcheck disable=SC2046
java $(for p in jdk.internal.misc jdk.internal.ref sun.nio.ch; do echo --add-exports java.base/$p=ALL-UNNAMED; done) \
	--add-exports java.management.rmi/com.sun.jmx.remote.internal.rmi=ALL-UNNAMED --add-exports java.rmi/sun.rmi.registry=ALL-UNNAMED \
	--add-exports java.rmi/sun.rmi.server=ALL-UNNAMED --add-exports java.sql/java.sql=ALL-UNNAMED \
	$(for p in $OPENS; do echo --add-opens java.base/$p=ALL-UNNAMED; done) --add-opens jdk.management/com.sun.management.internal=ALL-UNNAMED \
	-Xmx1g -Dcassandra.config="file://$DATA/cassandra.yaml" -Dcassandra.storagedir="$DATA/cassandra" -Dcassandra-foreground=yes \
	-Dcassandra.jmx.local.port="$(free_port)" -Dcassandra.skip_wait_for_gossip_to_settle=0 \
	-cp "$(cat "$DATA/cassandra.cp")" org.apache.cassandra.service.CassandraDaemon >"$DATA/cassandra.log" 2>&1 &
echo $! > "$DATA/cassandra.pid"
export MIMB_CASSANDRA_PORT
for _ in $(seq 120); do
	(exec 3<>"/dev/tcp/127.0.0.1/$MIMB_CASSANDRA_PORT") 2>/dev/null && break
	sleep 1
done
mkdir "$DATA/azurite"
# started from its folder by this shell itself, so that $! is Azurite's own process
cd "$DATA/azurite"
"$OLDPWD/.hosts/node_modules/.bin/azurite-blob" --inMemoryPersistence --skipApiVersionCheck --blobHost 127.0.0.1 --blobPort 10000 >server.log 2>&1 &
echo $! > "$DATA/azurite.pid"
cd "$OLDPWD"
export MIMB_AZURITE_BLOB_URL="http://127.0.0.1:10000/devstoreaccount1"
for _ in $(seq 50); do python3 -c "import socket; socket.create_connection(('127.0.0.1', 10000)).close()" 2>/dev/null && break; sleep 0.2; done
mvn -B -ntp -q -f stubs/pom.xml dependency:build-classpath -Dmdep.outputFile="$DATA/stubs.cp"
keytool -genkeypair -keyalg RSA -alias cosmos -dname CN=localhost -ext san=dns:localhost,ip:127.0.0.1 -validity 2 -storetype PKCS12 \
	-keystore "$DATA/cosmos.p12" -storepass changeit 2>/dev/null
keytool -exportcert -alias cosmos -keystore "$DATA/cosmos.p12" -storepass changeit -file "$DATA/cosmos.cer" 2>/dev/null
keytool -importcert -noprompt -alias cosmos -file "$DATA/cosmos.cer" -storetype PKCS12 -keystore "$DATA/cosmos-trust.p12" -storepass changeit 2>/dev/null
COSMOS_PORT=$(free_port)
export MIMB_COSMOS_KEY=$(printf mimb-cosmos-test | base64) MIMB_COSMOS_TRUSTSTORE="$DATA/cosmos-trust.p12"
java -cp "$(cat "$DATA/stubs.cp")" stubs/src/main/java/stubs/cosmos/CosmosServer.java program/src/test/resources/jsondb "$MIMB_COSMOS_KEY" \
	"$DATA/cosmos.p12" "$COSMOS_PORT" >"$DATA/cosmos.log" 2>&1 &
echo $! > "$DATA/cosmos.pid"
export MIMB_COSMOS_URL="https://127.0.0.1:$COSMOS_PORT/"
for _ in $(seq 100); do python3 -c "import socket; socket.create_connection(('127.0.0.1', $COSMOS_PORT)).close()" 2>/dev/null && break; sleep 0.2; done
mvn -B -ntp verify "$@"
