package smp.session
