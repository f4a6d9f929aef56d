#!/usr/bin/env bash
# Builds the driver and runs its tests against a throwaway PostgreSQL cluster in target/pg,
# listening on 127.0.0.1:$HA_TEST_PORT. The cluster is stopped again however the tests end.
set -e
cd "$(dirname "$0")"
export HA_TEST_PORT=${HA_TEST_PORT:-55432}
# A port on 127.0.0.1 where nothing listens, for the active-server tests.
export HA_TEST_DEAD_PORT=$((HA_TEST_PORT + 1))

PGBIN=$(ls -d /usr/lib/postgresql/*/bin | sort -V | tail -n 1)
PGDIR=$PWD/target/pg
# PostgreSQL refuses to run as root.
as_pg() { if [ "$(id -u)" = 0 ]; then runuser -u postgres -- "$@"; else "$@"; fi; }

[ -f "$PGDIR/data/postmaster.pid" ] && as_pg "$PGBIN/pg_ctl" -D "$PGDIR/data" stop -m immediate || true
rm -rf "$PGDIR"
mkdir -p "$PGDIR"
if [ "$(id -u)" = 0 ]; then
	chown postgres "$PGDIR"
	# Where the postgres user cannot reach target/ (a checkout under /root), a temporary folder serves.
	if ! runuser -u postgres -- test -w "$PGDIR"; then
		PGDIR=$(mktemp -d /tmp/ha-test-pg.XXXXXX)
		chown postgres "$PGDIR"
	fi
fi
# trust: the 9.4 driver cannot answer scram-sha-256.
as_pg "$PGBIN/initdb" -D "$PGDIR/data" -U postgres -A trust >/dev/null
as_pg "$PGBIN/pg_ctl" -D "$PGDIR/data" -l "$PGDIR/log" -w \
	-o "-h 127.0.0.1 -p $HA_TEST_PORT -k $PGDIR" start
trap 'as_pg "$PGBIN/pg_ctl" -D "$PGDIR/data" stop -m fast; [ "$PGDIR" = "$PWD/target/pg" ] || rm -rf "$PGDIR"' EXIT

psql() { "$PGBIN/psql" -h 127.0.0.1 -p "$HA_TEST_PORT" -U postgres -q -v ON_ERROR_STOP=1 "$@"; }
psql -d postgres -c "CREATE DATABASE hatest" -c "CREATE DATABASE hatest_ro" \
	-c "ALTER DATABASE hatest_ro SET default_transaction_read_only = on"

mvn -B test
